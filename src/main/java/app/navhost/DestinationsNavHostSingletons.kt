/*
 * Holds one composable lambda, created once with the object, that takes a
 * DependenciesContainerBuilder and emits nothing.
 */
package app.navhost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder

internal object DestinationsNavHostSingletons {

    val navHostLambda = composableLambdaInstance(
        key = 1118641442,
        tracked = false,
        block = { _: DependenciesContainerBuilder<*>, _: Composer, _: Int ->
            // does nothing
        }
    )
}

package app.navhost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object DestinationsNavHostSingletons {

    /**
     * Fixed key with tracked = false. The block renders nothing, whatever it receives.
     */
    val navHostLambda = composableLambdaInstance(
        key = 1118641442,
        tracked = false,
        block = { _: qk.a_2, _: Composer, _: Int ->
            // does nothing
        }
    )
}

/*
 * Declares the argument-free debug destination, which hands the navigator and a SnackbarManager
 * from the destination dependencies to DebugScreen; createRoute returns the object itself because
 * its route is just baseRoute.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.settings.DebugScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object DebugSystemScreen : ScreenDestination {

    override val baseRoute: String = "debug_system_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        DebugScreen(
            destinationsNavigator,
            dependencies.require<SnackbarManager>(),
        )
    }

    fun createRoute(): Direction = this
}

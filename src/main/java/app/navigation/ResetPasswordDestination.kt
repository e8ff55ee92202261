/*
 * Declares an argument-free destination that shows ResetPasswordScreen with the navigator and a
 * SnackbarManager taken from the destination's dependencies.
 */
package app.navigation

import auth.resetpassword.ResetPasswordScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

object ResetPasswordDestination : ScreenDestination {
    override val baseRoute: String = "reset_password_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        val navigator: DestinationsNavigator = destinationsNavigator
        // require throws if no SnackbarManager was provided.
        val snackbarManager: SnackbarManager = dependencies.require<SnackbarManager>()
        ResetPasswordScreen(navigator, snackbarManager)
    }

    /**
     * With no arguments, route is just baseRoute, so navigating here needs no parameters.
     */
    override val route: String = ResetPasswordDestination.baseRoute
}

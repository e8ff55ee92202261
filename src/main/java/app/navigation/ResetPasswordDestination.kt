package app.navigation

import auth.resetpassword.ResetPasswordScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import navigation.ScopeProvider
import navigation.ScopeResolver
import com.ramcosta.composedestinations.scope.DestinationScope
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

/**
 * Screen without arguments. Its route is the bare screen name.
 */
object ResetPasswordDestination : ScreenDestination {
    override val screenName: String = "reset_password_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies: ScopeProvider = scopeProvider
        val navigator: DestinationsNavigator = this.navigator
        // Both casts throw if scopeProvider is not a ScopeResolver or resolve yields no
        // SnackbarManager.
        val snackbarManager: SnackbarManager = (dependencies as ScopeResolver).resolve(SnackbarManager::class, false) as SnackbarManager
        ResetPasswordScreen(navigator, snackbarManager)
    }

    override val routePattern: String = ResetPasswordDestination.screenName
}

package app.navigation

import androidx.compose.runtime.Composable
import app.mail.MailAppsScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object ResetPasswordSuccessScreen : ScreenDestination {
    private val baseRoute: String = "reset_password_success_screen"
    /**
     * Takes no arguments, so the full route is just the base route.
     */
    private val fullRoute: String = baseRoute

    override fun a(): String = fullRoute

    override fun l(): String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MailAppsScreen(
            navController = destinationsNavigator,
        )
    }
}

/*
 * Registers an argument-free destination whose fixed route renders MailAppsScreen, handing it the
 * scope's destinationsNavigator for further navigation.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.mail.MailAppsScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object ResetPasswordSuccessScreen : ScreenDestination {
    override val baseRoute: String = "reset_password_success_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MailAppsScreen(
            navigator = destinationsNavigator,
        )
    }
}

/*
 * Registers a navigation destination with a fixed route and no arguments, which renders
 * SettingsRoute and passes it the scope's destinationsNavigator so the settings UI can navigate
 * onward.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import settings.SettingsRoute

object AppSettingsScreen : ScreenDestination {
    override val baseRoute: String = "app_settings_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SettingsRoute(
            destinationsNavigator = destinationsNavigator,
        )
    }

    // This screen takes no arguments, so it is its own route.
    operator fun invoke(): Direction = this
}

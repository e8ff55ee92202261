package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.Direction
import agreements2.CookiesPolicyScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object CookiesPrivacyPolicyDestination : ScreenDestination {
    override val baseRoute: String = "cookies_privacy_policy_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CookiesPolicyScreen(destinationsNavigator = destinationsNavigator)
    }

    /**
     * There are no route arguments, so the destination object is returned directly as its
     * Direction.
     */
    fun asNavigable(): Direction = this
}

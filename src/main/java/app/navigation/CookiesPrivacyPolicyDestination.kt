package app.navigation

import androidx.compose.runtime.Composable
import cookies.CookiesPolicyScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import route.NavRoute

object CookiesPrivacyPolicyDestination : ScreenDestination {
    override val route: String = "cookies_privacy_policy_screen"

    override val routePattern: String = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CookiesPolicyScreen(navigator = navigator())
    }

    /**
     * There are no route arguments, so the destination object is returned directly as its
     * NavRoute.
     */
    fun asNavigable(): NavRoute = this
}

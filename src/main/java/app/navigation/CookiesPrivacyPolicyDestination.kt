package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.Direction
import cookies.CookiesPolicyScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object CookiesPrivacyPolicyDestination : ScreenDestination {
    override val route: String = "cookies_privacy_policy_screen"

    override val routePattern: String = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CookiesPolicyScreen(navigator = navigator())
    }

    /**
     * There are no route arguments, so the destination object is returned directly as its
     * Direction.
     */
    fun asNavigable(): Direction = this
}

package app.navigation

import androidx.compose.runtime.Composable
import agreements2.LegalScreens
import destination.scope.b_2
import tk.g_2

internal object PrivacyPolicyScreen : ScreenDestination {
	@Composable
	override fun b_2.Content() {
        LegalScreens.PrivacyPolicyScreen(e())
    }

    private val screenName = "privacy_policy_screen"
	override fun getName() = screenName

    /**
     * There are no arguments, so the bare name is the whole route.
     */
    private val routePattern = getName()
	override fun getRoutePattern() = routePattern

    fun asDestination(): g_2 = this

}

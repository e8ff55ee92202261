package app.navigation

import androidx.compose.runtime.Composable
import agreements2.LegalScreens
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

internal object PrivacyPolicyScreen : ScreenDestination {
	@Composable
	override fun DestinationScope<Unit>.Content() {
        LegalScreens.PrivacyPolicyScreen(destinationsNavigator)
    }

    private val screenName = "privacy_policy_screen"
	override fun getName() = screenName

    /**
     * There are no arguments, so the bare name is the whole route.
     */
    private val routePattern = getName()
	override fun getRoutePattern() = routePattern

    fun asDestination(): Direction = this

}

/*
 * Defines the privacy policy navigation destination, which renders agreements2.PrivacyPolicyScreen
 * with the scope's navigator.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

internal object PrivacyPolicyScreen : ScreenDestination {
	@Composable
	override fun DestinationScope<Unit>.Content() {
        agreements2.PrivacyPolicyScreen(destinationsNavigator)
    }

    override val baseRoute = "privacy_policy_screen"

    /**
     * The route has no argument segments, matching the Unit navigation arguments in Content.
     */
    override val route = baseRoute

    fun asDestination(): Direction = this

    /**
     * Returns this object as a Direction, the same as asDestination.
     */
    operator fun invoke(): Direction = this

}

/*
 * Defines an argument-free destination that renders the agreements2 terms screen with the
 * navigator.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TermsScreen : NoArgsScreenDestination {

    override val baseRoute: String = "terms_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The call is qualified with agreements2 so it does not resolve to this object, which
        // shares the name TermsScreen.
        agreements2.TermsScreen(destinationsNavigator)
    }

    fun createRoute(): Direction {
        return this
    }
}

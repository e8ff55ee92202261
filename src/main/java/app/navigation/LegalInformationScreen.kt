/*
 * Registers the legal information destination on a fixed route with no arguments, rendering the
 * legal screen with the navigator and exposing itself as its own direction.
 */
package app.navigation

import agreements2.LegalScreen
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LegalInformationScreen : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LegalScreen(destinationsNavigator)
    }

    override val baseRoute: String = "legal_information_screen"

    override val route: String = baseRoute

    fun asDestination(): Direction = this
}

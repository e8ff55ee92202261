/*
 * Registers a destination with no arguments whose route is its base name, and whose content is
 * handed the nav controller directly rather than the destinations navigator.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.checkout3.CheckoutSuccessScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object CheckoutSummaryErrorScreen : NoArgsScreenDestination {

    override val baseRoute: String = "checkout_summary_error_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The payment-error content stands in app.checkout3 under the name CheckoutSuccessScreen.
        CheckoutSuccessScreen(navController)
    }
}

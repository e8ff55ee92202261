/*
 * Registers a fixed-route navigation destination that renders the imported checkout screen,
 * aliased as the processing-order-takes-longer screen, passing it only the destinations navigator.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.checkout3.CheckoutScreen as ProcessingOrderTakesLongerScreen
import com.ramcosta.composedestinations.scope.DestinationScope

object CheckoutProcessingOrderScreen : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ProcessingOrderTakesLongerScreen(destinationsNavigator)
    }

    override val baseRoute: String = "checkout_processing_order_takes_longer_screen"

    override val route: String = baseRoute
}

/*
 * Registers the billing address screen as a navigation destination with no arguments and a single
 * fixed route.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.billing.BillingAddressScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BillingAddressesDestination : NoArgsDestinationDefaults {

    /**
     * Lets callers write BillingAddressesDestination() to get a Direction, and the object itself
     * is the Direction returned.
     */
    operator fun invoke(): Direction = this

    private val ROUTE = "billing_addresses_screen"

    override val routeName = ROUTE

    override val routePattern get() = ROUTE

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BillingAddressScreen(destinationsNavigator = destinationsNavigator)
    }

}

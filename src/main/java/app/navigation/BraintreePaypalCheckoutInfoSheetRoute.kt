/*
 * Registers a bottom-sheet destination whose fixed route takes no arguments and whose content only
 * calls showHeader(). Invoking the object returns the object itself as the Direction to navigate
 * to.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.payment.checkout.showHeader
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object BraintreePaypalCheckoutInfoSheetRoute : ScreenDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "braintree_paypal_checkout_info_sheet"

    /**
     * The route equals baseRoute because the sheet has no path placeholders.
     */
    override val route = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        showHeader()
    }
}

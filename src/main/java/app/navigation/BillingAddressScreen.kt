/*
 * Declares a destination with no arguments whose route pattern is just its name. Its content
 * resolves a snackbar manager and a receiver for region-selection results, then passes them with
 * the navigator to billingAddressScreen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.billing.billingAddressScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope

object BillingAddressScreen : NoArgsDestinationDefaults {
    override val routeName = "billing_address_screen"
    override val routePattern = routeName

    /**
     * The object itself serves as the Direction, since no arguments have to be encoded into the
     * route.
     */
    fun toRoute(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
		val snackbarManager = buildDependencies().require<SnackbarManager>()
		// Typed by SelectRomanianRegionScreen and SelectAddressItem, so an item that the region
		// screen sends back on return is delivered here.
		val pushEmail = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>()
billingAddressScreen(
	destinationsNavigator = destinationsNavigator,
snackbarHandler = snackbarManager,
selectLocationResultReceiver = pushEmail
)
    }
}

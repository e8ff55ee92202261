package app.navigation

import androidx.compose.runtime.Composable
import app.billing.billingAddressScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.ramcosta.composedestinations.spec.Direction
import destination.navigation.ScopeResolver
import destination.result.ViewModelHelper
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * A screen with no arguments, so the route is just its name.
 */
object BillingAddressScreen : ScreenDestination {
    override val routeName = "billing_address_screen"
    override val route = routeName

    fun toRoute(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = scopeProvider as ScopeResolver
    	val navigator = navigator
val snackbarManager = scopeResolver.resolve(SnackbarManager::class, throwIfNull = false) as SnackbarManager
		// The result receiver is tied to this back-stack entry and typed to deliver a
		// SelectAddressItem.
		val pushEmail = ViewModelHelper.emailResultReceiver(backStackEntry, SelectRomanianRegionScreen::class.java,
		                SelectAddressItem::class.java)
billingAddressScreen(
	navigator = navigator,
snackbarManager = snackbarManager,
pushEmail = pushEmail
)
    }
}

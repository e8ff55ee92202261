package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.billing.address.BillingAddressContent
import app.bundle.serializers.CustomerBillingAddressAdapters
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object BillingAddressFormDestination : AppDestination {
    override val route: String = "checkout_billing_address_form_screen"
    /**
     * Both arguments are query parameters, so a route may omit either one. That is why both are
     * declared nullable.
     */
    override val routePattern: String = "$route?address={address}&isPrivate={isPrivate}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("address") {
                type = CustomerBillingAddressAdapters.adapter()
                // A null address is allowed, and parseArgs hands it to the screen as null.
                nullable = true
            },
            navArgument("isPrivate") {
                type = DestinationsBooleanNavType
                nullable = true
                // An absent isPrivate parses to null, the same value as the NavArgs default.
                defaultValue = null
            }
        )

    @Composable
    override fun sk.b_2.Content() {
        val scopeResolver = h()
        val args = g() as NavArgs
        BillingAddressContent(
            address = args.address,
            isPrivate = args.isPrivate,
            navigator = e(),
            snackbarManager = scopeResolver.require<SnackbarManager>(),
            resultNavigator = resultBackNavigator<CoreCustomerBillingAddress>(),
            onCityWithinDeliveryAreaSelected = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>(),
        )
    }

    /**
     * Unlike the path-argument destinations, nothing here throws. Missing values become null.
     */
    override fun parseArgs(bundle: Bundle?): NavArgs {
        return NavArgs(
            address = CustomerBillingAddressAdapters.adapter().safeGet(bundle, "address"),
            isPrivate = DestinationsBooleanNavType.safeGet(bundle, "isPrivate"),
        )
    }

    /**
     * Both keys are always appended, even when a value is null, so the query keeps routePattern's
     * key order.
     */
    fun buildRoute(address: CoreCustomerBillingAddress?, isPrivate: Boolean?): Direction {
        val sb = StringBuilder()
        sb.append(route)
        sb.append("?address=")
        sb.append(CustomerBillingAddressAdapters.adapter().serializeValue(address))
        sb.append("&isPrivate=")
        sb.append(DestinationsBooleanNavType.serializeValue(isPrivate))
        return Direction(sb.toString())
    }

    data class NavArgs(
        val address: CoreCustomerBillingAddress?,
        val isPrivate: Boolean? = null,
    )
}

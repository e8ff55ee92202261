/*
 * Registers the checkout screen for a billing address form. Its two optional query arguments are
 * an address and a private-customer flag. The navigation library parses the route with the
 * arguments list, and argsFrom rebuilds NavArgs from the bundle. Content passes those values to
 * BillingAddressContent, along with a SnackbarManager required from buildDependencies, a result
 * navigator typed to CoreCustomerBillingAddress, and a recipient for SelectAddressItem results
 * from SelectRomanianRegionScreen. buildRoute writes the same two keys when navigating here.
 */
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
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object BillingAddressFormDestination : ArgsScreenDestination<BillingAddressFormDestination.NavArgs> {
    override val baseRoute: String = "checkout_billing_address_form_screen"
    override val route: String = "$baseRoute?address={address}&isPrivate={isPrivate}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("address") {
                // The same adapter reads the address in argsFrom and writes it in buildRoute, so
                // the parse and encode sides must stay in step.
                type = CustomerBillingAddressAdapters.adapter()
                // A null address is allowed, and argsFrom hands it to the screen as null.
                nullable = true
            },
            navArgument("isPrivate") {
                // Being nullable with a null default, a missing isPrivate reaches the screen as
                // null, which matches the null default in NavArgs.
                type = DestinationsBooleanNavType
                nullable = true
                defaultValue = null
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // navArgs holds the NavArgs built by argsFrom, so both values here may be null.
        BillingAddressContent(
            address = navArgs.address,
            privateCustomer = navArgs.isPrivate,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = buildDependencies().require<SnackbarManager>(),
            resultBackNavigator = resultBackNavigator<CoreCustomerBillingAddress>(),
            selectLocationResultReceiver = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>(),
        )
    }

    /**
     * safeGet gives null for a missing key, so building these args never throws.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            address = CustomerBillingAddressAdapters.adapter().safeGet(bundle, "address"),
            isPrivate = DestinationsBooleanNavType.safeGet(bundle, "isPrivate"),
        )
    }

    /**
     * Both keys are always appended, even when a value is null, so the query keeps route's
     * key order.
     */
    fun buildRoute(address: CoreCustomerBillingAddress?, isPrivate: Boolean?): Direction {
        // For example, buildRoute(null, true) gives baseRoute, then "?address=" with the adapter's
        // encoding of null, then "&isPrivate=" with the encoded true.
        val sb = StringBuilder()
        sb.append(baseRoute)
        sb.append("?address=")
        sb.append(CustomerBillingAddressAdapters.adapter().serializeValue(address))
        sb.append("&isPrivate=")
        sb.append(DestinationsBooleanNavType.serializeValue(isPrivate))
        return Direction(sb.toString())
    }

    /**
     * isPrivate may be left out and defaults to null, but address has no default and must always
     * be passed, even as null.
     */
    data class NavArgs(
        val address: CoreCustomerBillingAddress?,
        val isPrivate: Boolean? = null,
    )
}

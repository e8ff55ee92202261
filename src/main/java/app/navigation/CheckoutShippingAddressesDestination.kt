/*
 * Builds the navigation destination for choosing a shipping address during checkout, optionally
 * with one address id preselected. Callers build a Direction with asRoute, the navigation library
 * matches it against route and reads the optional id back through argsFrom, and Content hands that
 * id to the address selection screen. Content also passes the navigator for opening further
 * screens, a recipient for the id sent back by the address form, and a navigator that returns the
 * chosen CoreCustomerShippingAddress.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.presentation.shippingaddress.addressSelectionScreen
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CheckoutShippingAddressesDestination : ArgsScreenDestination<CheckoutShippingAddressesDestination.NavArgs> {
    override val baseRoute: String = "checkout_shipping_addresses_screen"

    /**
     * The id is a query parameter rather than a path segment, so a route may leave it out.
     */
    override val route: String = buildString {
        append("${baseRoute}?")
        append("selectedAddressId={selectedAddressId}")
    }

    data class NavArgs(val selectedAddressId: Long? = null)

    /**
     * Declared nullable with a null default, so a route without the id ends up as a null
     * selectedAddressId.
     */
    override val arguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument("selectedAddressId") {
                type = DestinationsLongNavType
                nullable = true
                defaultValue = null
            }
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val selectedAddressId: Long? = DestinationsLongNavType.safeGet(bundle, "selectedAddressId")
        return NavArgs(selectedAddressId = selectedAddressId)
    }

    /**
     * Must stay in step with route: the same base, the same query key, and the value serialized by
     * the same nav type that argsFrom reads it with.
     */
    fun asRoute(selectedAddressId: Long?): Direction {
        return Direction("$baseRoute?selectedAddressId=${DestinationsLongNavType.serializeValue(selectedAddressId)}")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val selectedAddressId: Long? = navArgs.selectedAddressId
        val navigationNavigator = destinationsNavigator
        // Receives the id produced by the address form screen.
        val resultRecipient = resultRecipient<ShippingAddressFormScreen, Long>()
        // Typed by what this screen sends back to its caller, a whole address object, while the
        // recipient above receives only a Long id.
        val resultBackNavigator = resultBackNavigator<CoreCustomerShippingAddress>()

        addressSelectionScreen(
            itemId = selectedAddressId,
            destinationsNavigator = navigationNavigator,
            addressReceiver = resultRecipient,
            resultBackNavigator = resultBackNavigator,
        )
    }
}

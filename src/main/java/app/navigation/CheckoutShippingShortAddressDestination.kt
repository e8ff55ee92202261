/*
 * Declares the shipping short-address form destination, whose single optional argument travels as
 * a query parameter serialized by ShippingShortAddressAdapters. createRoute encodes the address
 * into the query and argsFrom decodes it back into NavArgs. Content opens the edit screen with
 * that address and a result navigator for returning a CustomerShippingShortAddress.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ShippingShortAddressAdapters
import com.prirovan.app.data.CustomerShippingShortAddress
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object CheckoutShippingShortAddressDestination : ArgsScreenDestination<CheckoutShippingShortAddressDestination.NavArgs> {
    override val baseRoute: String = "checkout_shipping_short_address_form_screen"
    /**
     * Query syntax keeps the argument optional, so the bare base route also matches this
     * destination.
     */
    override val route: String = "$baseRoute?shortAddress={shortAddress}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("shortAddress") {
                type = ShippingShortAddressAdapters.adapter()
                // Allowing null lets the destination open with no address; argsFrom then yields
                // shortAddress as null instead of throwing.
                nullable = true
            }
        )
    data class NavArgs(
        val shortAddress: CustomerShippingShortAddress?,
    )
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            shortAddress = ShippingShortAddressAdapters.adapter().safeGet(bundle, "shortAddress"),
        )
    }
    fun createRoute(shortAddress: CustomerShippingShortAddress?): Direction {
        return Direction(
            "$baseRoute?shortAddress=${ShippingShortAddressAdapters.adapter().serializeValue(shortAddress)}",
        )
    }
    @Composable
    @Suppress(
        "ComposeModifierMissing",
        "ComposeModifierWithoutDefault",
    )
    override fun DestinationScope<NavArgs>.Content() {
        val shortAddress = navArgs.shortAddress
        val androidResultPusher =
            resultBackNavigator<CustomerShippingShortAddress>()
        // The navigator is passed on as well, so the edit screen can move to other destinations
        // itself.
        app.address.edit.editAddressScreen(
            shortAddress,
            androidResultPusher,
            destinationsNavigator,
        )
    }
}

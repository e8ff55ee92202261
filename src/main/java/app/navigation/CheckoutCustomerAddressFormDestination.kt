/*
 * Defines the route to the checkout shipping-address form, carrying one flag that asks the screen
 * to show an initial error about missing data. createRoute writes the flag into the query, the
 * arguments list types it and gives it a default, and argsFrom reads it back from the Bundle.
 * Content passes the flag to ShippingAddressesScreen together with the navigators and a
 * SnackbarManager taken from the destination's dependencies.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.presentation.shippingaddress.ShippingAddressesScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient

object CheckoutCustomerAddressFormDestination :
    NavDestination<CheckoutCustomerAddressFormDestination.NavArgs> {
    override val baseRoute = "checkout_customer_address_form_screen"
    /**
     * Because the flag lives in the query, navigating to the bare baseRoute still matches this
     * destination.
     */
    override val route = "$baseRoute?showMissingDataSnackbar={showMissingDataSnackbar}"

    data class NavArgs(val showMissingDataSnackbar: Boolean = false)

    override val arguments get() = listOf(
        navArgument("showMissingDataSnackbar") {
            type = DestinationsBooleanNavType
            /**
             * The library puts this default into the arguments when the query has no value, so the
             * null check in argsFrom throws only when the Bundle holds nothing under this key.
             */
            defaultValue = false
        }
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val showMissingDataSnackbar: Boolean? =
            DestinationsBooleanNavType.safeGet(bundle, "showMissingDataSnackbar")

        if (showMissingDataSnackbar == null) throw RuntimeException("'showMissingDataSnackbar' argument is not mandatory and not nullable but was not present!")

        return NavArgs(
            showMissingDataSnackbar = showMissingDataSnackbar
        )
    }

    fun createRoute(showMissingDataSnackbar: Boolean = false): Direction {
        val argShowMissingDataSnackbarValue =
            DestinationsBooleanNavType.serializeAsValue(showMissingDataSnackbar)
        // With the default, createRoute() gives baseRoute followed by ?showMissingDataSnackbar=
        // and the serialized false.
        return Direction("$baseRoute?showMissingDataSnackbar=$argShowMissingDataSnackbarValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        val dependencies = buildDependencies()
        val showMissingDataSnackbar = navArgs.showMissingDataSnackbar

        // The screen can send a chosen CoreCustomerShippingAddress back to the destination that
        // opened it, and it receives the SelectAddressItem returned by SelectRomanianRegionScreen.
        ShippingAddressesScreen(
            destinationsNavigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator<CoreCustomerShippingAddress>(),
            snackbarHandler = dependencies.require<SnackbarManager>(),
            selectLocationResultReceiver = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>(),
            showInitError = showMissingDataSnackbar
        )
    }

}

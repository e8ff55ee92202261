/*
 * Defines the navigation destination for a shipping address form that takes an optional Long
 * address id as a query argument. argsFrom reads that id back from the bundle, and Content passes
 * it to ShippingAddressScreen. Content also wires in a result sender for a nullable Long, a
 * SnackbarManager taken from the dependency container, and a receiver for region selection
 * results. buildRoute produces the matching route text that callers use to navigate here.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.presentation.shippingaddress.ShippingAddressScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ShippingAddressFormScreen : NavDestination<ShippingAddressFormScreen.NavArgs> {

    override val baseRoute: String = "checkout_shipping_address_form_screen"
    /**
     * The addressId placeholder in this pattern must match the argument name declared in arguments
     * and the key read in argsFrom.
     */
    override val routePattern: String = "$baseRoute?addressId={addressId}"

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("addressId") {
                type = DestinationsLongNavType
                // Nullable so the form can be opened without an id, in which case NavArgs carries
                // null.
                nullable = true
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val addressId = navArgs.addressId
        val navigator = destinationsNavigator

        // Boxed Long class, as used for the result type
        val resultSender = resultBackNavigator<Long?>()
        // require looks up the SnackbarManager in the container built at the top of Content.
        val snackbarManager = dependenciesContainer.require<SnackbarManager>()
        // Listens on this back stack entry for a SelectAddressItem sent from
        // SelectRomanianRegionScreen; the sender there must use the same type.
        val resultReceiver = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>()
        ShippingAddressScreen(
            addressId = addressId,
            destinationsNavigator = navigator,
            resultBackNavigator = resultSender,
            snackbarHandler = snackbarManager,
            selectLocationResultReceiver = resultReceiver,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // The key must match the name in routePattern and arguments, or the id is never found.
        val addressId: Long? = DestinationsLongNavType.safeGet(bundle, "addressId")
        return NavArgs(addressId = addressId)
    }

    data class NavArgs(val addressId: Long?)

    fun buildRoute(addressId: Long?): Direction {
        /**
         * The id is serialized with the same nav type that argsFrom reads with, so the built route
         * fits the query shape of routePattern.
         */
        val addressIdValue = DestinationsLongNavType.serializeValue(addressId)
        return Direction("$baseRoute?addressId=$addressIdValue")
    }
}

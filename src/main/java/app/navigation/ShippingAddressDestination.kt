package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.address.SelectAddressScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ShippingAddressDestination : AppDestination {
    override val route: String = "shipping_address_screen"
    /**
     * addressId is an optional query parameter. Routes without it still match.
     */
    override val routePattern: String = "$route?addressId={addressId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("addressId") {
                type = DestinationsLongNavType
                nullable = true
            }
        )

    @Composable
    override fun sk.b_2.Content() {
        val scopeResolver = h()
        val args = g() as NavArgs
        // City results from SelectRomanianRegionScreen come back as SelectAddressItem. This
        // screen's own result goes back to its caller as a Boolean.
        SelectAddressScreen(
            navigator = e(),
            snackbarManager = scopeResolver.require<SnackbarManager>(),
            addressId = args.addressId,
            onCityWithinDeliveryAreaSelected = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>(),
            // the result type is the boxed java.lang.Boolean
            goBackWithResult = resultBackNavigator<Boolean>(),
        )
    }

    /**
     * A missing addressId parses to null with no exception, unlike mandatory path arguments.
     */
    override fun parseArgs(bundle: Bundle?): NavArgs {
        return NavArgs(
            addressId = DestinationsLongNavType.safeGet(bundle, "addressId"),
        )
    }

    /**
     * A null addressId is still written after "?addressId=", so every built route carries the key.
     */
    fun buildRoute(addressId: Long?): Direction {
        val sb = StringBuilder()
        sb.append(route)
        sb.append("?addressId=")
        sb.append(DestinationsLongNavType.serializeValue(addressId))
        return Direction(sb.toString())
    }

    data class NavArgs(
        val addressId: Long?,
    )
}

/*
 * Declares the shipping address screen, reached with an optional numeric addressId query argument.
 * argsFrom reads the id, or null when it is absent, and Content hands it to SelectAddressScreen.
 * The screen also gets a SnackbarManager from buildDependencies, a recipient for SelectAddressItem
 * results from SelectRomanianRegionScreen, and a result navigator that sends a Boolean back to the
 * screen that opened this one.
 */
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
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ShippingAddressDestination : ArgsScreenDestination<ShippingAddressDestination.NavArgs> {
    override val baseRoute: String = "shipping_address_screen"
    /**
     * addressId is a query parameter rather than a path segment, so a caller may leave it out of
     * the route.
     */
    override val route: String = "$baseRoute?addressId={addressId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("addressId") {
                // Setting nullable makes a null id valid, which NavArgs models as Long?.
                type = DestinationsLongNavType
                nullable = true
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
        val args = navArgs
        SelectAddressScreen(
        destinationsNavigator = destinationsNavigator,
        snackbarHandler = scopeResolver.require<SnackbarManager>(),
        addressId = args.addressId,
        selectLocationResultReceiver = resultRecipient<SelectRomanianRegionScreen, SelectAddressItem>(),
        // the result type is the boxed java.lang.Boolean
        resultPusher = resultBackNavigator<Boolean>(),
        )
    }

    /**
     * A missing addressId gives a null id rather than an exception.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            addressId = DestinationsLongNavType.safeGet(bundle, "addressId"),
        )
    }

    /**
     * The key is always appended. For example, buildRoute(42) gives
     * "shipping_address_screen?addressId=" followed by the encoded 42, and a null id appends the
     * type's encoding of null.
     */
    fun buildRoute(addressId: Long?): Direction {
        val sb = StringBuilder()
        sb.append(baseRoute)
        sb.append("?addressId=")
        sb.append(DestinationsLongNavType.serializeValue(addressId))
        return Direction(sb.toString())
    }

    data class NavArgs(
        val addressId: Long?,
    )
}

package app.navigation

import androidx.compose.runtime.Composable
import app.address.ShippingAddressesScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope

object ShippingAddressesDestination : ScreenDestination {
    override val baseRoute = "shipping_addresses_screen"
    override val route = baseRoute
    /**
     * There are no arguments, so the pattern is just the route and the object itself serves as its
     * Direction.
     */
    override val routePattern = route

    fun createRoute(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {

        // Boolean::class.java would be the primitive class, a different Class object from
        // java.lang.Boolean, so that key would not match.
        ShippingAddressesScreen(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = buildDependencies().require<SnackbarManager>(),
            // the result key is the boxed java.lang.Boolean class
            resultReceiver = resultRecipient<ShippingAddressDestination, Boolean>()
        )
    }
}

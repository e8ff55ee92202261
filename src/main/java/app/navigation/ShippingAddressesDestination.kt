package app.navigation

import androidx.compose.runtime.Composable
import app.address.AddressesScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.spec.Direction
import destination.dependencies.ScopeResolverImpl
import destination.result.ViewModelHelper
import com.ramcosta.composedestinations.scope.DestinationScope

object ShippingAddressesDestination : ScreenDestination {
    override val route = "shipping_addresses_screen"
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
        AddressesScreen(
            navigator = navigator,
            snackbarManager = (provider as ScopeResolverImpl).resolve(SnackbarManager::class, false),
            emailResultReceiver = ViewModelHelper.emailResultReceiver(
                backStackEntry = backStackEntry,
                from = ShippingAddressDestination::class.java,
                // the result key is the boxed java.lang.Boolean class
                resultKey = Boolean::class.javaObjectType
            )
        )
    }
}

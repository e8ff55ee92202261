/*
 * Declares the wishlist screen, which takes no arguments, so its route is the bare baseRoute and
 * its scope is typed to Unit. Content wires WishlistRoute to result recipients for three
 * destinations it can open, together with the navigator, the NavController, and a SnackbarManager
 * and EventBus required from buildDependencies.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.util.EventBus
import app.ui.theme2.SnackbarManager
import app.wishlist.WishlistRoute
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object WishlistDestination : ScreenDestination {
    override val baseRoute: String = "wishlist_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = buildDependencies()
        // Each recipient's result type must match what the matching destination sends back.
        // WishlistProductMenuDestination, for instance, sends a WishlistProductMenuActionBundle.
        WishlistRoute(
            sizeResultCallback = resultRecipient<ProductSelectSizeDestination, ProductWithSizeBundle>(),
            // the result type is the boxed java.lang.Boolean
            subscribeResultReceiver = resultRecipient<SubscribeProductAvailabilityDestination, Boolean>(),
            productMenuResultReceiver = resultRecipient<WishlistProductMenuDestination, WishlistProductMenuActionBundle>(),
            destinationsNavigator = destinationsNavigator,
            navController = navController,
            snackbarHandler = scopeResolver.require<SnackbarManager>(),
            scrollToTopEvent = scopeResolver.require<EventBus>(),
        )
    }
}

/*
 * Declares the shop destination with no arguments. Its content gathers the nav controller, the
 * navigator, the current back stack entry, and an event bus and snackbar manager from the
 * dependencies, then passes them to the shop composable.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import com.prirovan.app.presentation.dashboard.shop.ShopScreen as shopScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object ShopScreen : ScreenDestination {
    /**
     * The name, base route and route are the same string because no arguments are appended.
     */
    val routeName = "shop_screen"
    override val baseRoute = routeName
    override val route = routeName

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = buildDependencies()
    	// The cast throws if the host supplies a controller of another type, because the shop
    	// composable requires a NavHostController.
    	val navController = navController as NavHostController
	val navigator = destinationsNavigator
	val backStackEntry = navBackStackEntry
// The event bus is passed as scrollToTopEvent.
val eventBus = scopeResolver.require<EventBus>()
		val snackbarManager = scopeResolver.require<SnackbarManager>()
shopScreen(
	navController,destinationsNavigator = navigator,
currentBackStackEntry = backStackEntry,
scrollToTopEvent = eventBus,
snackbarHandler = snackbarManager
)
    }
}

package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import com.prirovan.app.presentation.dashboard.shop.shopScreen
import destination.navigation.ScopeResolver
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * A screen with no arguments; the route is just its name.
 */
object ShopScreen : ScreenDestination {
    override val routeName = "shop_screen"
    override val route = routeName

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = scopeProvider as ScopeResolver
    	val navController = navController
	val navigator = navigator
	val backStackEntry = backStackEntry
val eventBus = scopeResolver.resolve(EventBus::class, throwIfNull = false) as EventBus
		val snackbarManager = scopeResolver.resolve(SnackbarManager::class, throwIfNull = false) as SnackbarManager
// The controller and back-stack entry are passed straight through; EventBus and SnackbarManager
// come from the scope resolver.
shopScreen(
	navController,navigator = navigator,
backStackEntry = backStackEntry,
eventBus = eventBus,
snackbarManager = snackbarManager
)
    }
}

/*
 * Registers the cart screen as a navigation destination with one optional boolean argument and
 * builds CartScreen from it. Callers get a Direction from invoke, the navigation host matches it
 * against route, and argsFrom reads the value back out of the Bundle. Content then takes a
 * SnackbarManager and an EventBus from the scope's dependencies. It also wires two result
 * recipients, so values sent back by the quantity sheet and the size picker reach the cart.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.dashboard.cart.CartScreen
import com.prirovan.app.presentation.dashboard.cart.subscreens.CartProductQuantityResult
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object CartDestination : ArgsDestination<CartDestination.NavArgs> {

    override val baseRoute = "cart_screen"

    /**
     * The argument is a query parameter rather than a path segment, so "cart_screen" alone still
     * matches this route when the flag is left out.
     */
    override val route = "$baseRoute?doNotRefresh={doNotRefresh}"

    override val arguments
        get() = listOf(
            navArgument("doNotRefresh") {
                type = DestinationsBooleanNavType
                // Nullable with a null default means a missing flag reaches NavArgs as null
                // instead of failing.
                nullable = true
                defaultValue = null
            }
        )

    /**
     * For example, invoke(true) appends "?doNotRefresh=" and the serialized true to the base
     * route, filling the placeholder that route declares.
     */
    operator fun invoke(doNotRefresh: Boolean? = null): Direction =
        Direction(baseRoute + "?doNotRefresh=" + DestinationsBooleanNavType.serializeValue(doNotRefresh))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
        val args = navArgs
        val navController = this.navController
        val navigator = destinationsNavigator

        val resolver = scopeResolver.require<SnackbarManager>()
        val eventBus = scopeResolver.require<EventBus>()

        CartScreen(
            navController = navController,
            dashboardNavigator = navigator,
            snackbarManager = resolver,
            eventBus = eventBus,
            cartSheetResultReceiver = resultRecipient<CartProductQuantitySheetDestination, CartProductQuantityResult>(),
            productSelectSizeReceiver = resultRecipient<ProductSelectSizeDestination, ProductWithSizeBundle>(),
            doNotRefresh = args.doNotRefresh
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // No null check here, unlike the mandatory arguments elsewhere, because NavArgs accepts a
        // null flag.
        return NavArgs(DestinationsBooleanNavType.safeGet(bundle, "doNotRefresh"))
    }

    data class NavArgs(val doNotRefresh: Boolean? = null)
}

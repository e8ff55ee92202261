/*
 * Declares the orders destination with one optional boolean query argument that tells the orders
 * screen to show returns first. createRoute builds the query string, and the navigation library
 * parses it with DestinationsBooleanNavType, falling back to the declared default. argsFrom turns
 * the bundle into NavArgs for Content.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.prirovan.app.presentation.dashboard.account.orders.OrdersScreen as ordersScreenWithSnackbar
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType

object OrdersScreen : ArgsScreenDestination<OrdersScreen.NavArgs> {

    override val baseRoute: String = "orders_screen"
    override val route: String = "$baseRoute?showReturnsFirst={showReturnsFirst}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("showReturnsFirst") {
                type = DestinationsBooleanNavType
                // With this default, a plain "orders_screen" route still matches, and the screen
                // opens without showing returns first.
                defaultValue = false
            }
        )

    data class NavArgs(
            val showReturnsFirst: Boolean = false,
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val showReturnsFirst = navArgs.showReturnsFirst
        ordersScreenWithSnackbar(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependenciesContainer.require(),
            showReturns = showReturnsFirst,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // The default normally puts false in the bundle, so this throw only covers a bundle that
        // lacks the key entirely.
        val showReturnsFirst = DestinationsBooleanNavType.safeGet(bundle, "showReturnsFirst")
            ?: throw RuntimeException("'showReturnsFirst' argument is not mandatory and not nullable but was not present!")
        return NavArgs(showReturnsFirst)
    }

    fun createRoute(
            showReturnsFirst: Boolean = false,
    ): Direction {
        // For example, createRoute(true) yields "orders_screen?showReturnsFirst=true".
        return Direction(
            baseRoute + "?showReturnsFirst=" + DestinationsBooleanNavType.serializeValue(showReturnsFirst),
        )
    }

}

/*
 * Declares a bottom-sheet destination for cancelling one order, identified by an orderId carried
 * in the route path. createRoute serializes the id into the path, and argsFrom reads it back from
 * the Bundle. Content then passes it to CancelOrderScreen with the navigator, a SnackbarHandler
 * from the scope's dependencies, and a Boolean result back navigator, so the screen that opened
 * the sheet learns the outcome.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.order.CancelOrderScreen
import app.ui.theme2.SnackbarHandler
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OrderCancellingSheetDestination : ArgsScreenDestination<OrderCancellingSheetDestination.NavArgs> {

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val route: String
        get() = baseRoute + "/{orderId}"

    override val baseRoute: String = "order_cancelling_sheet"

    /**
     * The single argument is declared as a string so it matches the {orderId} slot of route and
     * the type used by argsFrom and createRoute.
     */
    override val arguments = listOf(
        navArgument("orderId") {
            type = DestinationsStringNavType
        },
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val orderId = navArgs.orderId

        CancelOrderScreen(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarHandler>(),
            orderId = orderId,
            orderCancellingResultPusher = resultBackNavigator<Boolean>()
        )
    }

    override fun argsFrom(input: Bundle?): NavArgs {
        // An absent orderId throws a RuntimeException, so CancelOrderScreen never runs without an
        // id.
        val orderId = DestinationsStringNavType.safeGet(input, "orderId")
            ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!")
        return NavArgs(orderId)
    }

    fun createRoute(orderId: String): Direction {
        // Encoded with the same DestinationsStringNavType that j reads with, so the built route parses back.
        return Direction(baseRoute + "/" + DestinationsStringNavType.serializeValue("orderId", orderId))
    }

    data class NavArgs(
        val orderId: String,
    )
}

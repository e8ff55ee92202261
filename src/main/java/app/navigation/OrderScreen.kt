/*
 * Declares the order details destination, which takes a required orderId path segment and an
 * optional orderNumber query parameter. buildRoute serializes both into the route, and argsFrom
 * turns the Bundle back into NavArgs, enforcing only orderId. Content gathers what
 * showOrderDetails needs: the nav controller and navigator, a SnackbarManager from the dependency
 * container, and two result recipients. Those recipients deliver the values sent back by the
 * order-cancelling sheet (a Boolean) and the invoices sheet (a String) to this back stack entry.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.order.showOrderDetails
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object OrderScreen : NavDestination<OrderScreen.NavArgs> {
    override val baseRoute: String = "order_screen"
    /**
     * orderNumber follows the ? so that it can be left out, and its navArgument is marked nullable
     * to match. orderId sits in the path and must always be present.
     */
    override val routePattern: String = "$baseRoute/{orderId}?orderNumber={orderNumber}"

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("orderId") {
            type = DestinationsStringNavType
        }, navArgument("orderNumber") {
            type = DestinationsStringNavType
            nullable = true
        })

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The container is built first because the SnackbarManager below is resolved from it.
        val dependenciesContainer = buildDependencies()
        val args = navArgs
        val orderId: String = args.orderId
        val orderNumber: String? = args.orderNumber
        val link = navController
        val navigator = destinationsNavigator
        val snackbarManager = dependenciesContainer.require<SnackbarManager>()
        // Boxed Boolean class, as used for the result type
        val orderCancellingReceiver = resultRecipient<OrderCancellingSheetDestination, Boolean>()
        // The String type parameter must match the type that OrderInvoicesSheet sends back.
        val invoicesReceiver = resultRecipient<OrderInvoicesSheet, String>()

        showOrderDetails(
            link = link,
            navigator = navigator,
            snackbarManager = snackbarManager,
            orderId = orderId,
            orderNumber = orderNumber,
            orderCancellingReceiver = orderCancellingReceiver,
            invoicesReceiver = invoicesReceiver,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val orderId: String? = DestinationsStringNavType.safeGet(bundle, "orderId")
        if (orderId == null) {
            throw RuntimeException("'orderId' argument is mandatory, but was not present!")
        }
        // There is no null check here, so a missing orderNumber simply stays null in NavArgs.
        val orderNumber: String? = DestinationsStringNavType.safeGet(bundle, "orderNumber")
        return NavArgs(orderId = orderId, orderNumber = orderNumber)
    }

    data class NavArgs(val orderId: String, val orderNumber: String?)

    fun buildRoute(orderId: String, orderNumber: String?): Direction {
        val orderIdValue = DestinationsStringNavType.serializeValue("orderId", orderId)
        /**
         * orderNumber may be null and is passed to the serializer as it is. The query key written
         * on the next line must match the {orderNumber} placeholder in routePattern.
         */
        val orderNumberValue = DestinationsStringNavType.serializeValue("orderNumber", orderNumber)
        return Direction("$baseRoute/$orderIdValue?orderNumber=$orderNumberValue")
    }
}

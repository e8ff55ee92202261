/*
 * Binds the order editing screen to a navigation route keyed by one mandatory order id. Callers
 * build a Direction with createRoute, the navigation host matches it against route, where orderId
 * is declared a string argument, and argsFrom rebuilds OrderEditNavArgs from the resulting Bundle.
 * Content forwards that id to the presentation-layer composable, together with a snackbar manager
 * taken from the scope's dependencies. It also passes two result recipients, so the screen can
 * receive a PaymentMethod from PaymentMethodCollectionSheet and a PaymentResult from
 * PrePaymentSectionSheet.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.payment.result.PaymentResult
import app.ui.theme2.SnackbarManager
import com.prirovan.app.domain.payment.PaymentMethod
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OrderEditScreen : AppNavDestination<OrderEditScreen.OrderEditNavArgs> {

    data class OrderEditNavArgs(
        val orderId: String,
    ) {
        override fun toString(): String = "NavArgs(orderId=$orderId)"
    }

    override val baseRoute = "order_edit_screen"

    override val route: String = "$baseRoute/{orderId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderId") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<OrderEditNavArgs>.Content() {
        val dependencies = buildDependencies()

        // Fully qualified because this object has the same name, OrderEditScreen, as the
        // composable it shows.
        com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditScreen(
            orderId = navArgs.orderId,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>(),
            paymentMethodReceiver = resultRecipient<PaymentMethodCollectionSheet, PaymentMethod>(),
            prePaymentResultReceiver = resultRecipient<PrePaymentSectionSheet, PaymentResult>()
        )
    }

    override fun argsFrom(bundle: Bundle?): OrderEditNavArgs {
        val orderId = DestinationsStringNavType.safeGet(bundle, "orderId")
            ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!")
        return OrderEditNavArgs(
            orderId = orderId,
        )
    }

    fun createRoute(orderId: String): Direction {
        // An id such as 42 becomes order_edit_screen/42, since plain digits pass through
        // serializeValue with nothing to escape.
        return Direction(
            "$baseRoute/${DestinationsStringNavType.serializeValue("orderId", orderId)}"
        )
    }
}

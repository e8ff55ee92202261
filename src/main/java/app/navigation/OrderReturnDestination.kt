package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.coreOrderReturnNavType
import app.bundle.serializers.orderReturnFlowNavType
import app.bundle.serializers.orderReturnableNavType
import app.ui.theme2.SnackbarManager
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintDefectDateResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintResolutionResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnReasonResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnScreen
import com.prirovan.core.data.CoreOrderReturn
import com.prirovan.core.data.OrderReturnFlow
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Three arguments travel as path segments of the route, so all three must survive the nav-type
 * encoding.
 */
object OrderReturnDestination : ArgsScreenDestination<OrderReturnDestination.NavArgs> {
    data class NavArgs(val orderReturnable: OrderReturnable, val orderReturnData: CoreOrderReturn, val orderReturnFlow: OrderReturnFlow)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val navArgs = navArgs
        val navigator = destinationsNavigator
        /**
         * Both casts are unchecked at compile time and throw ClassCastException at runtime if the
         * types differ.
         */
        val snackbarManager = dependencies.require<SnackbarManager>()
        OrderReturnScreen(
            navArgs.orderReturnable,
            navArgs.orderReturnData,
            navArgs.orderReturnFlow,
            navigator,
            snackbarManager,
            // Result recipients for the reason, defect date and resolution screens
            resultRecipient<OrderReturnReasonViewModel, OrderReturnReasonResult>(),
            resultRecipient<OrderComplaintDefectDateViewModel, OrderComplaintDefectDateResult>(),
            resultRecipient<OrderComplaintResolutionViewModel, OrderComplaintResolutionResult>()
        )
    }

    /**
     * Every argument is mandatory: a missing key throws rather than building a partial NavArgs.
     */
    override fun decodeArgs(bundle: Bundle?) = NavArgs(
        orderReturnableNavType.safeGet(bundle, "orderReturnable") ?: throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
        coreOrderReturnNavType.safeGet(bundle, "orderReturnData") ?: throw RuntimeException("'orderReturnData' argument is mandatory, but was not present!"),
        orderReturnFlowNavType.safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!")
    )

    override val route: String = "order_return_screen"
    /**
     * The placeholder names must match the keys used in decodeArgs and arguments, in the same
     * order as buildRoute writes them.
     */
    override val routePattern: String = route + "/{orderReturnable}/{orderReturnData}/{orderReturnFlow}"

    /**
     * This getter builds a new list on each read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            h4.a("orderReturnable") { d(orderReturnableNavType) },
            h4.a("orderReturnData") { d(coreOrderReturnNavType) },
            h4.a("orderReturnFlow") { d(orderReturnFlowNavType) }
        )

    /**
     * Segments are joined in routePattern order, e.g.
     * "order_return_screen/<returnable>/<data>/<flow>"; reordering them would mismatch the
     * placeholders.
     */
    fun buildRoute(orderReturnable: OrderReturnable, orderReturnData: CoreOrderReturn, orderReturnFlow: OrderReturnFlow): Direction = tk.a(
        route + "/" + orderReturnableNavType.serializeValue(orderReturnable) +
            "/" + coreOrderReturnNavType.serializeValue(orderReturnData) +
            "/" + orderReturnFlowNavType.serializeValue(orderReturnFlow)
    )
}

/*
 * Wires the order return screen into navigation by carrying three typed values through the route
 * path. buildRoute serializes the returnable item, the return data and the flow into segments in
 * the order of the placeholders in route, and the framework parses them back with the adapters
 * listed in arguments. argsFrom reads them from the Bundle under the same keys, and Content passes
 * them to OrderReturnScreen with a navigator, a SnackbarManager and three result recipients. Keys,
 * adapters and segment order must stay aligned across route, arguments, argsFrom and buildRoute.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.EnumAdapters
import app.bundle.serializers.OrderReturnAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.ui.theme2.SnackbarManager
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintDefectDateResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintResolutionResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnReasonResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnScreen
import com.prirovan.core.data.CoreOrderReturn
import com.prirovan.core.data.OrderReturnFlow
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object OrderReturnDestination : ArgsScreenDestination<OrderReturnDestination.NavArgs> {
    /**
     * All three fields are required and have no defaults, so a route missing any of them fails in
     * argsFrom.
     */
    data class NavArgs(val orderReturnable: OrderReturnable, val orderReturnData: CoreOrderReturn, val orderReturnFlow: OrderReturnFlow)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val navArgs = navArgs
        val navigator = destinationsNavigator
        /**
         * require looks up the SnackbarManager in the dependencies built just above.
         */
        val snackbarManager = dependencies.require<SnackbarManager>()
        OrderReturnScreen(
            navArgs.orderReturnable,
            navArgs.orderReturnData,
            navArgs.orderReturnFlow,
            navigator,
            snackbarManager,
            // Result recipients for the reason, defect date and resolution screens
            resultRecipient<OrderReturnReasonSheetDestination, OrderReturnReasonResult>(),
            resultRecipient<OrderComplaintDefectDateDestination, OrderComplaintDefectDateResult>(),
            resultRecipient<OrderComplaintResolutionSheet, OrderComplaintResolutionResult>()
        )
    }

    /**
     * Each value is read under the key used in route; when safeGet yields null, the missing value
     * becomes a RuntimeException naming that argument.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        OrderReturnableAdapters.adapter().safeGet(bundle, "orderReturnable") ?: throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
        OrderReturnAdapters.adapter().safeGet(bundle, "orderReturnData") ?: throw RuntimeException("'orderReturnData' argument is mandatory, but was not present!"),
        (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!")
    )

    override val baseRoute: String = "order_return_screen"
    override val route: String = baseRoute + "/{orderReturnable}/{orderReturnData}/{orderReturnFlow}"

    /**
     * The list is rebuilt on each read, and each adapter here must be the one buildRoute uses for
     * that segment so the value parses back.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderReturnable") { type = OrderReturnableAdapters.adapter() },
            navArgument("orderReturnData") { type = OrderReturnAdapters.adapter() },
            navArgument("orderReturnFlow") { type = EnumAdapters.orderReturnFlowAdapter() }
        )

    /**
     * Example: for returnable R, data D and flow F the direction is order_return_screen followed
     * by the serialized forms of R, D and F, each after a slash, in that order.
     */
    fun buildRoute(orderReturnable: OrderReturnable, orderReturnData: CoreOrderReturn, orderReturnFlow: OrderReturnFlow): Direction = Direction(
        baseRoute + "/" + OrderReturnableAdapters.adapter().serializeValue(orderReturnable) +
            "/" + OrderReturnAdapters.adapter().serializeValue(orderReturnData) +
            "/" + (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)
    )
}

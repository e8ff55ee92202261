/*
 * Defines the bottom-sheet route where the user picks a return reason for one product of an order.
 * The whole CoreOrderReturnProduct travels in the route. It is encoded by the adapter from
 * OrderReturnProductListAdapters in createRoute and decoded by the same adapter in argsFrom.
 * Content gives the product to ReasonBottomSheet together with a navigator that carries the chosen
 * reason back as an OrderReturnReasonResult.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.OrderReturnProductListAdapters
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnReasonResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReasonBottomSheet
import com.prirovan.core.data.CoreOrderReturnProduct
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope

object OrderReturnReasonSheetDestination : NavDestination<OrderReturnReasonSheetDestination.NavArgs> {
    override val baseRoute = "order_return_reason_sheet"
    /**
     * The product is the only argument and a required path segment, so the route cannot match
     * without it.
     */
    override val route = "$baseRoute/{returnProduct}"
    override val style: DestinationStyle = DestinationStyleBottomSheet

    data class NavArgs(
        val returnProduct: CoreOrderReturnProduct
    )

    override val arguments get() = listOf(
        navArgument("returnProduct") {
            /**
             * The same adapter call appears in arguments, argsFrom and createRoute, and all three
             * must agree on the encoding. Otherwise a product serialized in createRoute would not
             * parse back in argsFrom.
             */
            type = OrderReturnProductListAdapters.adapter()
        }
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val returnProduct: CoreOrderReturnProduct? =
            OrderReturnProductListAdapters.adapter().safeGet(bundle, "returnProduct")

        // A Bundle without a decodable product fails here rather than opening an empty sheet.
        if (returnProduct == null) throw RuntimeException("'returnProduct' argument is mandatory, but was not present!")

        return NavArgs(
            returnProduct = returnProduct
        )
    }

    fun createRoute(returnProduct: CoreOrderReturnProduct): Direction {
        val argReturnProductValue = OrderReturnProductListAdapters.adapter().serializeValue(returnProduct)
        return Direction("$baseRoute/$argReturnProductValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        // The sheet delivers the picked reason through this navigator to whichever destination
        // opened it.
        val orderReturnResultPusher: ResultBackNavigator<OrderReturnReasonResult> =
            resultBackNavigator<OrderReturnReasonResult>()

        ReasonBottomSheet(
            navArgs.returnProduct,
            orderReturnResultPusher
        )
    }
}

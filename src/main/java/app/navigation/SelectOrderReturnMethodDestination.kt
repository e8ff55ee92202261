/*
 * Defines the destination for choosing how an order return is sent back, carrying five arguments:
 * the returnable order, the return flow, the products being returned, the delivery methods and the
 * courier dates. createRoute serializes each value into its own route segment with a per-type
 * adapter, and argsFrom decodes each from the bundle with that same adapter. Content passes all
 * five, with the navigator, to SelectOrderReturnMethodsScreen. Unlike the sheet destinations, it
 * sets no style.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.SelectOrderReturnMethodsScreen
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import app.bundle.serializers.OrderReturnMethodAdapters
import app.bundle.serializers.OrderReturnProductAdapters
import app.bundle.serializers.AnyAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.bundle.serializers.EnumAdapters
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import java.time.LocalDate

object SelectOrderReturnMethodDestination : ArgsScreenDestination<SelectOrderReturnMethodDestination.NavArgs> {
    override val baseRoute: String = "select_order_return_method_screen"

    /**
     * The five segments come in a fixed order, and createRoute writes its values in that same
     * order. Each placeholder name is also the key in arguments and in argsFrom, so adding or
     * renaming an argument means changing all three places.
     */
    override val route: String = "$baseRoute/{orderReturnable}/{orderReturnFlow}/{returnProducts}/{deliveryMethods}/{courierDates}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderReturnable", fun NavArgumentBuilder.() {
                type = OrderReturnableAdapters.adapter()
            }),
            navArgument("orderReturnFlow", fun NavArgumentBuilder.() {
                type = EnumAdapters.orderReturnFlowAdapter()
            }),
            navArgument("returnProducts", fun NavArgumentBuilder.() {
                type = OrderReturnProductAdapters.adapter()
            }),
            navArgument("deliveryMethods", fun NavArgumentBuilder.() {
                type = OrderReturnMethodAdapters.adapter()
            }),
            navArgument("courierDates", fun NavArgumentBuilder.() {
                // The courier dates, a list of LocalDate, go through AnyAdapters rather than a
                // date-specific adapter, so their route form depends on that adapter.
                type = AnyAdapters.adapter()
            })
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args: NavArgs = navArgs
        SelectOrderReturnMethodsScreen(orderReturnable = args.orderReturnable, orderReturnFlow =
                args.orderReturnFlow, returnProducts = args.returnProducts, deliveryMethods =
                args.deliveryMethods, courierDates = args.courierDates, navigator = destinationsNavigator)
    }

    /**
     * Every argument is mandatory: the first one whose adapter returns null for its key raises a
     * RuntimeException naming it. A route built any other way than through createRoute must still
     * supply all five. The flow adapter is cast to DestinationsNavType of nullable OrderReturnFlow
     * so that its safeGet result can be checked for null like the others.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(orderReturnable =
            OrderReturnableAdapters.adapter().safeGet(bundle, "orderReturnable") ?: throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"), orderReturnFlow = (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!"), returnProducts = OrderReturnProductAdapters.adapter().safeGet(bundle, "returnProducts") ?: throw RuntimeException("'returnProducts' argument is mandatory, but was not present!"), deliveryMethods = OrderReturnMethodAdapters.adapter().safeGet(bundle, "deliveryMethods") ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"), courierDates = AnyAdapters.adapter().safeGet(bundle, "courierDates") ?: throw RuntimeException("'courierDates' argument is mandatory, but was not present!"))

    /**
     * The lists must be java.util.ArrayList to match NavArgs and the adapters. The flow adapter
     * gets the same cast as in argsFrom, so both directions use one type.
     */
    fun createRoute(orderReturnable: OrderReturnable, orderReturnFlow: OrderReturnFlow,
            returnProducts: java.util.ArrayList<CoreOrderReturnProduct>,
            deliveryMethods: java.util.ArrayList<CoreOrderReturnMethod>,
            courierDates: java.util.ArrayList<LocalDate>): Direction =
            Direction("$baseRoute/${OrderReturnableAdapters.adapter().serializeValue(orderReturnable)}/${(EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)}/${OrderReturnProductAdapters.adapter().serializeValue(returnProducts)}/${OrderReturnMethodAdapters.adapter().serializeValue(deliveryMethods)}/${AnyAdapters.adapter().serializeValue(courierDates)}")

    data class NavArgs(
        val orderReturnable: OrderReturnable,
        val orderReturnFlow: OrderReturnFlow,
        val returnProducts: java.util.ArrayList<CoreOrderReturnProduct>,
        val deliveryMethods: java.util.ArrayList<CoreOrderReturnMethod>,
        val courierDates: java.util.ArrayList<LocalDate>
    )
}

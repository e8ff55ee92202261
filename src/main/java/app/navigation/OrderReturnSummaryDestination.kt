/*
 * Registers the order return summary screen as a navigation destination. The route has six
 * required path arguments and three optional query arguments. Each argument is written into the
 * route by an adapter's serializeValue in buildRoute, read back by the same adapter's safeGet in
 * argsFrom, and the resulting NavArgs fields are passed to OrderReturnScreen. The pattern
 * placeholders, the names in the arguments list, the bundle keys in argsFrom and the segment order
 * in buildRoute must all agree, so a rename or reorder has to be made in every one of them.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.AnyAdapters
import app.bundle.serializers.EnumAdapters
import app.bundle.serializers.OrderReturnCourierDataAdapters
import app.bundle.serializers.OrderReturnMethodAdapters
import app.bundle.serializers.OrderReturnMethodInfoAdapters
import app.bundle.serializers.OrderReturnProductAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.ui.theme2.SnackbarManager
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnScreen
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import java.time.LocalDate

object OrderReturnSummaryDestination : ArgsScreenDestination<OrderReturnSummaryDestination.NavArgs> {
    private const val ROUTE = "order_return_summary_screen"
    /**
     * The path segments are positional and mandatory. The query part carries exactly the three
     * arguments that are declared nullable with a null default, so a route can leave them empty.
     */
    private const val ROUTE_PATTERN =
        "order_return_summary_screen/{orderReturnable}/{returnMethod}/{returnItems}/{deliveryMethods}/{courierDates}/{orderReturnFlow}" +
            "?name={name}&bankAccount={bankAccount}&courierData={courierData}"

    override val baseRoute: String get() = ROUTE
    override val route: String get() = ROUTE_PATTERN

    /**
     * The getter builds a new list on each access. Arguments are matched to placeholders by name,
     * so courierDates and orderReturnFlow may come after the query arguments here even though they
     * are path segments in the pattern.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderReturnable") { type = OrderReturnableAdapters.adapter() },
            navArgument("returnMethod") { type = OrderReturnMethodInfoAdapters.adapter() },
            navArgument("returnItems") { type = OrderReturnProductAdapters.adapter() },
            navArgument("deliveryMethods") { type = OrderReturnMethodAdapters.adapter() },
            navArgument("name") {
                // The type is plain string, and nullable with a null default, so a missing or
                // empty query value resolves to null rather than failing.
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("bankAccount") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("courierData") {
                // This is the only optional argument that uses a custom adapter instead of the
                // string nav type, so its null handling depends on that adapter's safeGet.
                type = OrderReturnCourierDataAdapters.adapter()
                nullable = true
                defaultValue = null
            },
            navArgument("courierDates") { type = AnyAdapters.adapter() },
            navArgument("orderReturnFlow") { type = EnumAdapters.orderReturnFlowAdapter() },
        )

    /**
     * The composable is read on each recomposition, and it receives fully resolved NavArgs from
     * the DestinationScope.
     */
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val navArgs = this.navArgs
        // Several arguments change names on the way in: name becomes selectedDeliveryMethodId,
        // bankAccount becomes selectedPaymentMethodCode, and courierData becomes selectedDate.
        // Keep this mapping in mind when tracing a value from buildRoute to the screen.
        OrderReturnScreen(
            orderReturnable = navArgs.orderReturnable,
            returnMethod = navArgs.returnMethod,
            returnItems = navArgs.returnItems,
            deliveryMethods = navArgs.deliveryMethods,
            selectedDeliveryMethodId = navArgs.name,
            selectedPaymentMethodCode = navArgs.bankAccount,
            selectedDate = navArgs.courierData,
            courierDates = navArgs.courierDates,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependenciesContainer.require<SnackbarManager>(),
            orderReturnFlow = navArgs.orderReturnFlow
        )
    }

    /**
     * Six keys are mandatory, and if one is absent the call throws a RuntimeException naming it.
     * For example, a bundle without "returnItems" fails with "'returnItems' argument is mandatory,
     * but was not present!". The other three keys simply stay null. A null bundle is passed
     * straight to each safeGet.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            orderReturnable = OrderReturnableAdapters.adapter().safeGet(bundle, "orderReturnable") ?: throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
            returnMethod = OrderReturnMethodInfoAdapters.adapter().safeGet(bundle, "returnMethod") ?: throw RuntimeException("'returnMethod' argument is mandatory, but was not present!"),
            returnItems = OrderReturnProductAdapters.adapter().safeGet(bundle, "returnItems") ?: throw RuntimeException("'returnItems' argument is mandatory, but was not present!"),
            deliveryMethods = OrderReturnMethodAdapters.adapter().safeGet(bundle, "deliveryMethods") ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"),
            name = DestinationsStringNavType.safeGet(bundle, "name"),
            bankAccount = DestinationsStringNavType.safeGet(bundle, "bankAccount"),
            courierData = OrderReturnCourierDataAdapters.adapter().safeGet(bundle, "courierData"),
            courierDates = AnyAdapters.adapter().safeGet(bundle, "courierDates") ?: throw RuntimeException("'courierDates' argument is mandatory, but was not present!"),
            orderReturnFlow = (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!"),
        )
    }

    /**
     * courierDates and orderReturnFlow follow parameters that have defaults but have none
     * themselves, so callers must always supply them.
     */
    data class NavArgs(
        val orderReturnable: OrderReturnable,
        val returnMethod: CoreOrderReturnMethod,
        val returnItems: ArrayList<CoreOrderReturnProduct>,
        val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
        val name: String? = null,
        val bankAccount: String? = null,
        val courierData: OrderReturnCourierData? = null,
        val courierDates: ArrayList<LocalDate>,
        val orderReturnFlow: OrderReturnFlow,
    )

    // Fills the route pattern with the serialized arguments.
    fun buildRoute(
        orderReturnable: OrderReturnable,
        returnMethod: CoreOrderReturnMethod,
        returnItems: ArrayList<CoreOrderReturnProduct>,
        deliveryMethods: ArrayList<CoreOrderReturnMethod>,
        name: String? = null,
        bankAccount: String? = null,
        courierData: OrderReturnCourierData? = null,
        courierDates: ArrayList<LocalDate>,
        orderReturnFlow: OrderReturnFlow
    ): Direction {
        /**
         * The path segments are written in the same order as ROUTE_PATTERN. All three query keys
         * are appended even when their values are null, and how a null is written is left to each
         * serializeValue call.
         */
        return Direction("$baseRoute/${OrderReturnableAdapters.adapter().serializeValue(orderReturnable)}/${OrderReturnMethodInfoAdapters.adapter().serializeValue(returnMethod)}/${OrderReturnProductAdapters.adapter().serializeValue(returnItems)}/" +
                "${OrderReturnMethodAdapters.adapter().serializeValue(deliveryMethods)}/${AnyAdapters.adapter().serializeValue(courierDates)}/${(EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)}" +
                "?name=${DestinationsStringNavType.serializeValue("name", name)}&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}" +
                "&courierData=${OrderReturnCourierDataAdapters.adapter().serializeValue(courierData)}")
    }
}

/*
 * Defines the screen destination for choosing a return shipping address inside the order return
 * flow, carrying the return details gathered so far as navigation arguments. createRoute turns the
 * values into a route string through per-argument adapters, and the arguments list tells the
 * navigation library how to parse each placeholder. argsFrom reads the resulting bundle back into
 * NavArgs. Content then passes those values to the return screen together with the navigator, a
 * recipient for the shipping address form's result and a navigator for sending an address back.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.AnyAdapters
import app.bundle.serializers.AnyListAdapters
import app.bundle.serializers.EnumAdapters
import app.bundle.serializers.OrderReturnMethodAdapters
import app.bundle.serializers.OrderReturnMethodInfoAdapters
import app.bundle.serializers.OrderReturnProductAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.navigation.ReturnShippingAddressesDestination.NavArgs
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import app.refund.ReturnScreen as ReturnFlowScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import java.time.LocalDate

/**
 * The route, the argument list and argsFrom below must all agree on the same ten argument names.
 */
object ReturnShippingAddressesDestination : ArgsScreenDestination<NavArgs> {

    private val ROUTE = "return_shipping_addresses_screen"

    /**
     * Seven fields are mandatory, while selectedAddressId, name and bankAccount default to null
     * and travel as query parameters.
     */
    data class NavArgs(
        val orderReturnable: OrderReturnable,
        val selectedAddressId: Long? = null,
        val returnProducts: ArrayList<CoreOrderReturnProduct>,
        val returnMethod: CoreOrderReturnMethod,
        val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
        val courierDates: ArrayList<LocalDate>,
        val courierDate: LocalDate,
        val name: String? = null,
        val bankAccount: String? = null,
        val orderReturnFlow: OrderReturnFlow
    )

    // Mandatory arguments are path segments, optional ones are query parameters
    override val route = "$ROUTE/{orderReturnable}/{returnProducts}/{returnMethod}/{deliveryMethods}/{courierDates}/{courierDate}/{orderReturnFlow}?selectedAddressId={selectedAddressId}&name={name}&bankAccount={bankAccount}"

    /**
     * Path values are appended in the same order as the placeholders in route, because segments
     * are matched by position; reordering either side would hand a value to the wrong adapter. The
     * three optional values are always appended as named query parameters, so a null there is
     * still passed through its nav type rather than left out.
     */
    fun createRoute(
        orderReturnable: OrderReturnable,
        selectedAddressId: Long? = null,
        returnProducts: ArrayList<CoreOrderReturnProduct>,
        returnMethod: CoreOrderReturnMethod,
        deliveryMethods: ArrayList<CoreOrderReturnMethod>,
        courierDates: ArrayList<LocalDate>,
        courierDate: LocalDate,
        name: String? = null,
        bankAccount: String? = null,
        orderReturnFlow: OrderReturnFlow,
        ): Direction = Direction(
            "$ROUTE/${OrderReturnableAdapters.adapter().serializeValue(orderReturnable)}" +
                "/${OrderReturnProductAdapters.adapter().serializeValue(returnProducts)}" +
            "/${OrderReturnMethodInfoAdapters.adapter().serializeValue(returnMethod)}" +
            "/${OrderReturnMethodAdapters.adapter().serializeValue(deliveryMethods)}" +
            "/${AnyAdapters.adapter().serializeValue(courierDates)}" +
            "/${AnyListAdapters.adapter().serializeValue(courierDate)}" +
            "/${(EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)}" +
            "?selectedAddressId=${DestinationsLongNavType.serializeValue(selectedAddressId)}" +
                "&name=${DestinationsStringNavType.serializeValue("name", name)}" +
                "&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}"
            )

    /**
     * baseRoute is the bare prefix without placeholders, while route above is the full pattern.
     */
    override val baseRoute get() = ROUTE

    /**
     * Each argument's type here must be the same adapter that createRoute serialized it with, or
     * the value will not parse back. The three optional arguments are declared nullable with a
     * null default, so they resolve to null when not supplied.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderReturnable") {
                type = OrderReturnableAdapters.adapter()
            },
            navArgument("selectedAddressId") {
                type = DestinationsLongNavType
                // AndroidX navigation rejects a null default on a non-nullable argument, so
                // nullable must stay true while defaultValue is null.
                nullable = true
                defaultValue = null
            },
            navArgument("returnProducts") {
                type = OrderReturnProductAdapters.adapter()
            },
            navArgument("returnMethod") {
                type = OrderReturnMethodInfoAdapters.adapter()
            },
            navArgument("deliveryMethods") {
                type = OrderReturnMethodAdapters.adapter()
            },
            navArgument("courierDates") {
                type = AnyAdapters.adapter()
            },
            navArgument("courierDate") {
                type = AnyListAdapters.adapter()
            },
            navArgument("name") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("bankAccount") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("orderReturnFlow") {
                type = EnumAdapters.orderReturnFlowAdapter()
            },
        )

    /**
     * Reads each argument with the adapter declared for it. If safeGet returns null for any of the
     * seven mandatory arguments, a RuntimeException naming that argument is thrown, while the
     * three optional ones are simply left null. The orderReturnFlow adapter is cast to a nullable
     * OrderReturnFlow nav type, the same cast createRoute uses, so safeGet yields a nullable value
     * that the elvis check can test.
     */
    override fun argsFrom(bundle: Bundle?) :NavArgs {
        return with(bundle) {

            NavArgs(
                orderReturnable = OrderReturnableAdapters.adapter().safeGet(this, "orderReturnable") ?:
                throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
                selectedAddressId = DestinationsLongNavType.safeGet(this, "selectedAddressId"),
                returnProducts = OrderReturnProductAdapters.adapter().safeGet(this, "returnProducts")
                    ?: throw RuntimeException("'returnProducts' argument is mandatory, but was not present!"),
                returnMethod = OrderReturnMethodInfoAdapters.adapter().safeGet(this, "returnMethod")
                    ?: throw RuntimeException("'returnMethod' argument is mandatory, but was not present!"),
                deliveryMethods = OrderReturnMethodAdapters.adapter().safeGet(this, "deliveryMethods")
                    ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"),
                courierDates = AnyAdapters.adapter().safeGet(this, "courierDates")
                    ?: throw RuntimeException("'courierDates' argument is mandatory, but was not present!"),
                courierDate = AnyListAdapters.adapter().safeGet(this, "courierDate")
                    ?: throw RuntimeException("'courierDate' argument is mandatory, but was not present!"),
                name = DestinationsStringNavType.safeGet(this, "name"),
                bankAccount = DestinationsStringNavType.safeGet(this, "bankAccount"),
                orderReturnFlow = (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(this, "orderReturnFlow") ?:
                throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!"),
            )
        }
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Dependencies are built before the screen is composed so the SnackbarManager can be taken
        // from them below.
        val dependencies = buildDependencies()
        val args = navArgs
        // Each NavArgs field is forwarded to the return screen, along with the navigator, the
        // result recipient, the result back navigator and the snackbar handler.
        ReturnFlowScreen(
            orderReturnable = args.orderReturnable,
            orderId = args.selectedAddressId,
            returnProducts = args.returnProducts,
            returnMethod = args.returnMethod,
            deliveryMethods = args.deliveryMethods,
            courierDates = args.courierDates,
            courierDate = args.courierDate,
            itemAId = args.name,
            itemBId = args.bankAccount,
            orderReturnFlow = args.orderReturnFlow,
            destinationsNavigator = destinationsNavigator,
            // Boolean result delivered back from the shipping address form (true once saved)
            addressReceiver = resultRecipient<ShippingAddressDestination, Boolean>(),
            // Sends the chosen address back to the previous screen
            resultBackNavigator = resultBackNavigator<CoreCustomerShippingAddress>(),
            snackbarHandler = dependencies.require<SnackbarManager>()
        )
    }
}

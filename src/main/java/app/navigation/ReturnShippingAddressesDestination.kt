package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.localDateListNavType
import app.bundle.serializers.localDateNavType
import app.bundle.serializers.orderReturnFlowNavType
import app.bundle.serializers.orderReturnMethodListNavType
import app.bundle.serializers.orderReturnMethodNavType
import app.bundle.serializers.orderReturnProductListNavType
import app.bundle.serializers.orderReturnableNavType
import app.navigation.ReturnShippingAddressesDestination.NavArgs
import app.refund.ReturnFlowScreen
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
 * Destination for picking a return shipping address. Its argument names must match in
 * ROUTE_PATTERN, arguments and fromBundle, or lookups come back null.
 */
object ReturnShippingAddressesDestination : NavDestination<NavArgs> {

    private val ROUTE = "return_shipping_addresses_screen"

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
    override val ROUTE_PATTERN = "$ROUTE/{orderReturnable}/{returnProducts}/{returnMethod}/{deliveryMethods}/{courierDates}/{courierDate}/{orderReturnFlow}?selectedAddressId={selectedAddressId}&name={name}&bankAccount={bankAccount}"

    /**
     * Builds the concrete route. Path segments must keep the order of ROUTE_PATTERN, because
     * values are matched by position, not by name. The nullable values go in the query, so they
     * can be left out.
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
            "$ROUTE/${orderReturnableNavType.serializeValue(orderReturnable)}" +
                "/${orderReturnProductListNavType.serializeValue(returnProducts)}" +
            "/${orderReturnMethodNavType.serializeValue(returnMethod)}" +
            "/${orderReturnMethodListNavType.serializeValue(deliveryMethods)}" +
            "/${localDateListNavType.serializeValue(courierDates)}" +
            "/${localDateNavType.serializeValue(courierDate)}" +
            "/${orderReturnFlowNavType.serializeValue(orderReturnFlow)}" +
            "?selectedAddressId=${DestinationsLongNavType.serializeValue(selectedAddressId)}" +
                "&name=${DestinationsStringNavType.serializeValue("name", name)}" +
                "&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}"
            )

    /**
     * The bare route, without placeholders or a query.
     */
    override val route get() = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderReturnable") {
                type = orderReturnableNavType
            },
            navArgument("selectedAddressId") {
                // Nullable with a null default, so a route that leaves out selectedAddressId still
                // matches and fromBundle gets null.
                type = DestinationsLongNavType
                nullable = true
                defaultValue = null
            },
            navArgument("returnProducts") {
                type = orderReturnProductListNavType
            },
            navArgument("returnMethod") {
                type = orderReturnMethodNavType
            },
            navArgument("deliveryMethods") {
                type = orderReturnMethodListNavType
            },
            navArgument("courierDates") {
                type = localDateListNavType
            },
            navArgument("courierDate") {
                type = localDateNavType
            },
            navArgument("name") {
                // Same for name and bankAccount: optional query values that fall back to null.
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
                type = orderReturnFlowNavType
            },
        )

    /**
     * Each mandatory value that comes back null throws at once, so a broken route fails here
     * rather than inside the screen. The optional values stay null.
     */
    override fun fromBundle(bundle: Bundle?) :NavArgs {
        return with(bundle) {

            NavArgs(
                orderReturnable = orderReturnableNavType.safeGet(this, "orderReturnable") ?:
                throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
                selectedAddressId = DestinationsLongNavType.safeGet(this, "selectedAddressId"),
                returnProducts = orderReturnProductListNavType.safeGet(this, "returnProducts")
                    ?: throw RuntimeException("'returnProducts' argument is mandatory, but was not present!"),
                returnMethod = orderReturnMethodNavType.safeGet(this, "returnMethod")
                    ?: throw RuntimeException("'returnMethod' argument is mandatory, but was not present!"),
                deliveryMethods = orderReturnMethodListNavType.safeGet(this, "deliveryMethods")
                    ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"),
                courierDates = localDateListNavType.safeGet(this, "courierDates")
                    ?: throw RuntimeException("'courierDates' argument is mandatory, but was not present!"),
                courierDate = localDateNavType.safeGet(this, "courierDate")
                    ?: throw RuntimeException("'courierDate' argument is mandatory, but was not present!"),
                name = DestinationsStringNavType.safeGet(this, "name"),
                bankAccount = DestinationsStringNavType.safeGet(this, "bankAccount"),
                orderReturnFlow = orderReturnFlowNavType.safeGet(this, "orderReturnFlow") ?:
                throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!"),
            )
        }
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Dependencies are built before use because the SnackbarManager is looked up from them
        // below.
        val dependencies = buildDependencies()
        val args = navArgs
        ReturnFlowScreen(
            orderReturnable = args.orderReturnable,
            selectedAddressId = args.selectedAddressId,
            returnProducts = args.returnProducts,
            returnMethod = args.returnMethod,
            deliveryMethods = args.deliveryMethods,
            courierDates = args.courierDates,
            courierDate = args.courierDate,
            name = args.name,
            bankAccount = args.bankAccount,
            orderReturnFlow = args.orderReturnFlow,
            navigator = destinationsNavigator,
            // Long result delivered back from the shipping address form
            addressFormResult = resultRecipient<ShippingAddressFormScreen, Long>(),
            // Sends the chosen address back to the previous screen
            addressResult = resultBackNavigator<CoreCustomerShippingAddress>(),
            snackbarManager = dependencies.require<SnackbarManager>()
        )
    }
}

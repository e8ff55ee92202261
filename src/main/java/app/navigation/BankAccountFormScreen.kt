/*
 * Defines the navigation destination for the bank account form in the order return flow, turning
 * nine typed arguments into a route string and back. A caller builds a Direction with buildRoute,
 * which serializes each value into the path or the query string. On arrival, argsFrom reads the
 * same keys from the Bundle with the adapters that arguments declares, and Content hands the
 * resulting NavArgs to the form composable. Key names, adapters and segment order must agree
 * across routePattern, arguments, argsFrom and buildRoute.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.AnyAdapters
import app.bundle.serializers.OrderReturnCourierDataAdapters
import app.bundle.serializers.OrderReturnMethodAdapters
import app.bundle.serializers.OrderReturnMethodInfoAdapters
import app.bundle.serializers.OrderReturnProductAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.bundle.serializers.EnumAdapters
import app.refund.BankAccountFormScreen as BankAccountFormContentScreen
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import java.time.LocalDate
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BankAccountFormScreen : ArgsScreenDestination<BankAccountFormScreen.NavArgs> {
    /**
     * Six fields are required and three (name, bankAccount, courierData) default to null. The
     * non-null types are enforced at runtime by argsFrom, which throws when a required key is
     * missing from the Bundle.
     */
    data class NavArgs(
        val orderReturnable: OrderReturnable,
        val name: String? = null,
        val bankAccount: String? = null,
        val returnMethod: CoreOrderReturnMethod,
        val returnItems: ArrayList<CoreOrderReturnProduct>,
        val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
        val courierData: OrderReturnCourierData? = null,
        val courierDates: ArrayList<LocalDate>,
        val orderReturnFlow: OrderReturnFlow,
    )

    @Composable
	override fun DestinationScope<NavArgs>.Content() {
		val args = navArgs

        /**
         * Forwards every argument unchanged, except that courierData goes to the parameter named
         * data, and adds destinationsNavigator from the scope.
         */
        BankAccountFormContentScreen(
            orderReturnable = args.orderReturnable,
            name = args.name,
            bankAccount = args.bankAccount,
            returnMethod = args.returnMethod,
            returnItems = args.returnItems,
            deliveryMethods = args.deliveryMethods,
            data = args.courierData,
            courierDates = args.courierDates,
            destinationsNavigator = destinationsNavigator,
            orderReturnFlow = args.orderReturnFlow,
        )
    }

    /**
     * Rebuilds NavArgs from a possibly null Bundle by reading each key with the adapter declared
     * for it in arguments. Optional values stay null when absent. If safeGet returns null for a
     * required key, a RuntimeException naming that key is raised, so a route built without the
     * value fails here rather than inside the screen.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            orderReturnable = OrderReturnableAdapters.adapter().safeGet(bundle, "orderReturnable") ?: throw RuntimeException(
					"'orderReturnable' argument is mandatory, but was not present!"
				),
            name = DestinationsStringNavType.safeGet(bundle, "name"),
            bankAccount = DestinationsStringNavType.safeGet(bundle, "bankAccount"),
            returnMethod = OrderReturnMethodInfoAdapters.adapter().safeGet(bundle, "returnMethod") ?: throw RuntimeException(
					"'returnMethod' argument is mandatory, but was not present!"
				),
            returnItems = OrderReturnProductAdapters.adapter().safeGet(bundle, "returnItems") ?: throw RuntimeException(
					"'returnItems' argument is mandatory, but was not present!"
				),
            deliveryMethods = OrderReturnMethodAdapters.adapter().safeGet(bundle, "deliveryMethods") ?: throw RuntimeException(
					"'deliveryMethods' argument is mandatory, but was not present!"
				),
            courierData = OrderReturnCourierDataAdapters.adapter().safeGet(bundle, "courierData"),
            courierDates = AnyAdapters.adapter().safeGet(bundle, "courierDates") ?: throw RuntimeException(
					"'courierDates' argument is mandatory, but was not present!"
				),
            orderReturnFlow = (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException(
					"'orderReturnFlow' argument is mandatory, but was not present!"
				)
        )


    /**
     * routePattern is evaluated once during object initialization and reads screenName directly,
     * so screenName has to be initialized before it.
     */
    private val screenName = "bank_account_form_screen"
	override val baseRoute: String get() = screenName

    /**
     * The six required arguments are path segments and the three nullable ones are query
     * parameters, so a route can leave out the optional values. buildRoute must emit the segments
     * in exactly this order.
     */
    override val routePattern: String = screenName + "/{orderReturnable}/{returnMethod}/{returnItems}/{deliveryMethods}/{courierDates}/{orderReturnFlow}?name={name}&bankAccount={bankAccount}&courierData={courierData}"
	override val route: String get() = routePattern

    /**
     * Built anew on each read. Each entry names the key used in routePattern and argsFrom, and
     * sets the adapter that converts that argument to and from its text form.
     */
    override val arguments: List<NamedNavArgument>
		get() = listOf(
            navArgument("orderReturnable") {
                type = OrderReturnableAdapters.adapter()
            },
            navArgument("name") {
                type = DestinationsStringNavType
                // Only the three query-parameter arguments are nullable with a null default, matching
                // their defaults in NavArgs.
                nullable = true
                defaultValue = null
            },
            navArgument("bankAccount") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("returnMethod") {
                type = OrderReturnMethodInfoAdapters.adapter()
            },
            navArgument("returnItems") {
                type = OrderReturnProductAdapters.adapter()
            },
            navArgument("deliveryMethods") {
                type = OrderReturnMethodAdapters.adapter()
            },
            navArgument("courierData") {
                type = OrderReturnCourierDataAdapters.adapter()
                nullable = true
                defaultValue = null
            },
            navArgument("courierDates") {
                // courierDates, an ArrayList of LocalDate, goes through the general AnyAdapters
                // adapter, the same one argsFrom and buildRoute use for it.
                type = AnyAdapters.adapter()
            },
            navArgument("orderReturnFlow") {
                type = EnumAdapters.orderReturnFlowAdapter()
            }
		)

        /**
         * Produces the Direction for navigating here by serializing each value with the adapter
         * that arguments declares for its key. The required values are placed in routePattern's
         * path order and the optional ones become query parameters. The null defaults match
         * NavArgs, and the orderReturnFlow adapter is cast the same way as in argsFrom.
         */
        fun buildRoute(
				orderReturnable: OrderReturnable,
				name: String? = null,
				bankAccount: String? = null,
				returnMethod: CoreOrderReturnMethod,
				returnItems: ArrayList<CoreOrderReturnProduct>,
				deliveryMethods: ArrayList<CoreOrderReturnMethod>,
				courierData: OrderReturnCourierData? = null,
				courierDates: ArrayList<LocalDate>,
				orderReturnFlow: OrderReturnFlow
			) = Direction(
        "$baseRoute/${OrderReturnableAdapters.adapter().serializeValue(orderReturnable)}/${OrderReturnMethodInfoAdapters.adapter().serializeValue(returnMethod)}/${OrderReturnProductAdapters.adapter().serializeValue(
			returnItems
		)}/${OrderReturnMethodAdapters.adapter().serializeValue(
			deliveryMethods
		)}/${AnyAdapters.adapter().serializeValue(
			courierDates
		)}/${(EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)}?name=${DestinationsStringNavType.serializeValue("name", name)}&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}&courierData=${OrderReturnCourierDataAdapters.adapter().serializeValue(courierData)}")
}

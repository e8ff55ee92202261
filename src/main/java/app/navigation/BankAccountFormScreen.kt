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
import destination.scope.b_2
import com.ramcosta.composedestinations.spec.Direction

object BankAccountFormScreen : NavDestination {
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
	override fun b_2.Content() {
		/**
		 * The cast holds only when g() returns this destination's NavArgs. Any other argument type
		 * fails here at runtime.
		 */
		val args = g() as NavArgs

        /**
         * e() is passed by position after named arguments. Kotlin accepts this only while it stays
         * in the matching parameter slot, so reordering the named arguments breaks the call.
         */
        BankAccountFormContentScreen(
            orderReturnable = args.orderReturnable,
            name = args.name,
            bankAccount = args.bankAccount,
            returnMethod = args.returnMethod,
            returnItems = args.returnItems,
            deliveryMethods = args.deliveryMethods,
            courierData = args.courierData,
            courierDates = args.courierDates,
            e(),
            flow = args.orderReturnFlow,
        )
    }

    /**
     * Every non-null NavArgs field throws a RuntimeException when its key is absent. Only name,
     * bankAccount and courierData may come back null.
     */
    override fun parseArguments(bundle: Bundle): NavArgs =
        NavArgs(
            orderReturnable = OrderReturnableAdapters.adapter().fromBundle(bundle, "orderReturnable") ?: throw RuntimeException(
					"'orderReturnable' argument is mandatory, but was not present!"
				),
            name = DestinationsStringNavType.safeGet(bundle, "name"),
            bankAccount = DestinationsStringNavType.safeGet(bundle, "bankAccount"),
            returnMethod = OrderReturnMethodInfoAdapters.adapter().fromBundle(bundle, "returnMethod") ?: throw RuntimeException(
					"'returnMethod' argument is mandatory, but was not present!"
				),
            returnItems = OrderReturnProductAdapters.adapter().fromBundle(bundle, "returnItems") ?: throw RuntimeException(
					"'returnItems' argument is mandatory, but was not present!"
				),
            deliveryMethods = OrderReturnMethodAdapters.adapter().fromBundle(bundle, "deliveryMethods") ?: throw RuntimeException(
					"'deliveryMethods' argument is mandatory, but was not present!"
				),
            courierData = OrderReturnCourierDataAdapters.adapter().fromBundle(bundle, "courierData"),
            courierDates = AnyAdapters.adapter().fromBundle(bundle, "courierDates") ?: throw RuntimeException(
					"'courierDates' argument is mandatory, but was not present!"
				),
            orderReturnFlow = EnumAdapters.orderReturnFlowAdapter().fromBundle(bundle, "orderReturnFlow") ?: throw RuntimeException(
					"'orderReturnFlow' argument is mandatory, but was not present!"
				)
        )


    /**
     * This name is the first route segment, so renaming it changes every route that buildRoute
     * produces.
     */
    private val screenName = "bank_account_form_screen"
	override fun getName() = screenName

    /**
     * The six mandatory values are path segments and the three nullable ones are query parameters.
     * The keys must match getArguments and parseArguments, and the segment order must match
     * buildRoute.
     */
    private val routePattern = getName() + "/{orderReturnable}/{returnMethod}/{returnItems}/{deliveryMethods}/{courierDates}/{orderReturnFlow}?name={name}&bankAccount={bankAccount}&courierData={courierData}"
	override fun getRoutePattern() = routePattern

    override fun getArguments(): List<NamedNavArgument> {
		return listOf(
            navArgument("orderReturnable") {
                type = OrderReturnableAdapters.adapter()
            },
            navArgument("name") {
                type = DestinationsStringNavType
                // Only the three query-parameter arguments get c(true) and b(null), matching their
                // nullable defaults in NavArgs.
                navArgument.c(true)
                navArgument.b(null)
            },
            navArgument("bankAccount") {
                type = DestinationsStringNavType
                navArgument.c(true)
                navArgument.b(null)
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
                navArgument.c(true)
                navArgument.b(null)
            },
            navArgument("courierDates") {
                type = AnyAdapters.adapter()
            },
            navArgument("orderReturnFlow") {
                type = EnumAdapters.orderReturnFlowAdapter()
            }
		)
	}

        /**
         * The path segments are written in the same order as routePattern. The optional values
         * always appear as query parameters, even when they are null.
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
        "${getName()}/${OrderReturnableAdapters.adapter().serialize(orderReturnable)}/${OrderReturnMethodInfoAdapters.adapter().serialize(returnMethod)}/${OrderReturnProductAdapters.adapter().serializeList(
			returnItems
		)}/${OrderReturnMethodAdapters.adapter().serializeList(
			deliveryMethods
		)}/${AnyAdapters.adapter().serializeList(
			courierDates
		)}/${EnumAdapters.orderReturnFlowAdapter().serialize(orderReturnFlow)}?name=${DestinationsStringNavType.serializeValue("name", name)}&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}&courierData=${OrderReturnCourierDataAdapters.adapter().serialize(courierData)}")
}

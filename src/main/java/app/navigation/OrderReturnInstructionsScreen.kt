package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import app.refund.OrderReturnScreens
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.OrderReturnFlow
import androidx.navigation.NamedNavArgument
import destination.scope.b_2
import com.ramcosta.composedestinations.spec.Direction

object OrderReturnInstructionsScreen : NavDestination {
    data class NavArgs(
        val returnType: CoreOrderReturnMethodType,
        val orderReturnFlow: OrderReturnFlow,
    )

    @Composable
	override fun b_2.Content() {
		val args = g() as NavArgs

        /**
         * e() is positional after named arguments, so it must stay in this last slot.
         */
        OrderReturnScreens.showOrderReturnScreen(
            returnType = args.returnType,
            flow = args.orderReturnFlow,
            e(),
        )
    }

    /**
     * Both fields are mandatory, and a missing key throws a RuntimeException instead of falling
     * back to a default.
     */
    override fun parseArguments(bundle: Bundle): NavArgs =
        NavArgs(
            returnType = EnumAdapters.returnMethodTypeAdapter().fromBundle(bundle, "returnType") ?: throw RuntimeException(
					"'returnType' argument is mandatory, but was not present!"
				),
            orderReturnFlow = EnumAdapters.orderReturnFlowAdapter().fromBundle(bundle, "orderReturnFlow") ?: throw RuntimeException(
					"'orderReturnFlow' argument is mandatory, but was not present!"
				)
        )


    private val screenName = "order_return_instructions_screen"
	override fun getName() = screenName

    /**
     * The two path segments must keep this order to match buildRoute. Both keys must also match
     * getArguments and parseArguments.
     */
    private val routePattern = getName() + "/{returnType}/{orderReturnFlow}"
	override fun getRoutePattern() = routePattern

    override fun getArguments(): List<NamedNavArgument> {
		return listOf(
            navArgument("returnType") {
                type = EnumAdapters.returnMethodTypeAdapter()
            },
            navArgument("orderReturnFlow") {
                type = EnumAdapters.orderReturnFlowAdapter()
            }
		)
	}

        /**
         * Each value goes through the same enum adapter that parseArguments uses to read it back.
         */
        fun buildRoute(returnType: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) = Direction(
        "${getName()}/${EnumAdapters.returnMethodTypeAdapter().serialize(returnType)}/${EnumAdapters.orderReturnFlowAdapter().serialize(orderReturnFlow)}")
}

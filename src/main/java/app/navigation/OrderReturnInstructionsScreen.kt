/*
 * Defines the order return instructions destination, which carries two enum arguments as path
 * segments. buildRoute serializes them into the route, and argsFrom reads them back from the
 * Bundle with the same EnumAdapters adapters that arguments declares. Content then passes them,
 * with the navigator, to OrderReturnScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import app.refund.OrderReturnScreen
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.OrderReturnFlow
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OrderReturnInstructionsScreen : NavDestination<OrderReturnInstructionsScreen.NavArgs> {
    data class NavArgs(
        val returnType: CoreOrderReturnMethodType,
        val orderReturnFlow: OrderReturnFlow,
    )

    @Composable
	override fun DestinationScope<NavArgs>.Content() {
		val args = navArgs

        OrderReturnScreen(
            returnType = args.returnType,
            orderReturnFlow = args.orderReturnFlow,
            destinationsNavigator,
        )
    }

    /**
     * Each safeGet result is cast to the nullable enum type so the elvis operator can throw a
     * RuntimeException naming a missing key. Both arguments are required and have no defaults.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            returnType = EnumAdapters.returnMethodTypeAdapter().safeGet(bundle, "returnType") as CoreOrderReturnMethodType? ?: throw RuntimeException(
					"'returnType' argument is mandatory, but was not present!"
				),
            orderReturnFlow = EnumAdapters.orderReturnFlowAdapter().safeGet(bundle, "orderReturnFlow") as OrderReturnFlow? ?: throw RuntimeException(
					"'orderReturnFlow' argument is mandatory, but was not present!"
				)
        )


    private val screenName = "order_return_instructions_screen"
	override val baseRoute get() = screenName

    /**
     * Reads screenName through the baseRoute getter during object initialization, so screenName
     * must stay declared above this line. Otherwise the pattern would be built before screenName
     * is set.
     */
    override val routePattern = baseRoute + "/{returnType}/{orderReturnFlow}"
	override val route get() = routePattern

    override val arguments: List<NamedNavArgument> get() {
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
         * Serializes returnType and then orderReturnFlow, matching the order of the placeholders
         * in routePattern.
         */
        fun buildRoute(returnType: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) = Direction(
        "${baseRoute}/${EnumAdapters.returnMethodTypeAdapter().serializeValue(returnType)}/${EnumAdapters.orderReturnFlowAdapter().serializeValue(orderReturnFlow)}")
}

/*
 * Declares a bottom-sheet destination that takes one required return product and shows
 * OrderComplaintSolutionSheet for it. invoke encodes the product into the route's single path
 * segment, and argsFrom decodes it back into NavArgs. Content passes the product to the sheet
 * along with a result navigator typed on OrderComplaintResolutionResult, so the sheet can deliver
 * a resolution to the screen that opened it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.OrderReturnProductListAdapters
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintResolutionResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintSolutionSheet
import com.prirovan.core.data.CoreOrderReturnProduct
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object OrderComplaintResolutionSheet : ArgsScreenDestination<OrderComplaintResolutionSheet.NavArgs> {
    override val baseRoute: String = "order_complaint_resolution_sheet"
    private val fullRoute: String = "$baseRoute/{returnProduct}"

    /**
     * This style makes the navigation host present the destination as a bottom sheet rather than a
     * full screen.
     */
    private val navigationOptions: DestinationStyle = DestinationStyleBottomSheet

    override val route: String get() = fullRoute

    override val style: DestinationStyle get() = navigationOptions

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("returnProduct") {
                // The same adapter serializes the product in invoke and decodes it in argsFrom, so
                // all three must stay in step.
                type = OrderReturnProductListAdapters.adapter()
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        val resultPusher = resultBackNavigator<OrderComplaintResolutionResult>()

        OrderComplaintSolutionSheet(
            returnProduct = args.returnProduct,
            resultPusher = resultPusher,
        )
    }

    /**
     * A null from safeGet for the key becomes a RuntimeException, because the sheet cannot be
     * built without a product.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(

                returnProduct = OrderReturnProductListAdapters.adapter().safeGet(bundle, "returnProduct")
                    ?: throw RuntimeException("'returnProduct' argument is mandatory, but was not present!")
        )
    }

    operator fun invoke(
        returnProduct: CoreOrderReturnProduct
    ): Direction = Direction(
        "$baseRoute/${OrderReturnProductListAdapters.adapter().serializeValue(returnProduct)}")

    data class NavArgs(
        val returnProduct: CoreOrderReturnProduct
    )
}

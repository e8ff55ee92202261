/*
 * Declares a bottom sheet that receives one CoreOrderReturnProduct through its route and shows
 * DefectDateSheet for it. buildRoute serializes the product with OrderReturnProductListAdapters
 * into a single path segment, argsFrom decodes it from the Bundle with the same adapter, and
 * Content passes the decoded product to the sheet. The sheet reports its outcome as an
 * OrderComplaintDefectDateResult to whichever destination opened it.
 */
package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.OrderReturnProductListAdapters
import android.os.Bundle
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderComplaintDefectDateResult
import com.prirovan.app.presentation.dashboard.account.orders.returns.DefectDateSheet
import com.prirovan.core.data.CoreOrderReturnProduct
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import androidx.compose.runtime.Composable

object OrderComplaintDefectDateDestination : NavDestination<OrderComplaintDefectDateDestination.NavArgs> {
    override val baseRoute: String = "order_complaint_defect_date_sheet"

    data class NavArgs(
        val returnProduct: CoreOrderReturnProduct
    )

    /**
     * Throws when returnProduct can't be read, because the argument is declared without a default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val returnProduct: CoreOrderReturnProduct = OrderReturnProductListAdapters.adapter().safeGet(bundle, "returnProduct") ?: throw RuntimeException(
                "'returnProduct' argument is mandatory, but was not present!"
            )
        return NavArgs(
            returnProduct = returnProduct
        )
    }

    override val route: String = OrderComplaintDefectDateDestination.baseRoute + "/{returnProduct}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("returnProduct") {
                type = OrderReturnProductListAdapters.adapter()
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val returnProduct: CoreOrderReturnProduct = navArgs.returnProduct
        // The typed back navigator is how the sheet returns its result, so the caller must listen
        // for OrderComplaintDefectDateResult from this destination.
        val clickResult: ResultBackNavigator<OrderComplaintDefectDateResult> =
            resultBackNavigator<OrderComplaintDefectDateResult>()
        DefectDateSheet(returnProduct, clickResult)
    }

    fun buildRoute(returnProduct: CoreOrderReturnProduct) = Direction(baseRoute + "/" + OrderReturnProductListAdapters.adapter().serializeValue(returnProduct))

    /**
     * Marks this destination to be presented as a bottom sheet.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet
}

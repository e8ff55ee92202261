/*
 * Declares the orders sheet as an argument-free destination shown as a bottom sheet, with
 * OrdersSheet as its content.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.prirovan.app.presentation.dashboard.account.feedback.OrdersSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.resultBackNavigator

object OrdersSheetDestination : NoArgsDestination {

    override val baseRoute = "orders_sheet"

    override val route = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * The object itself serves as the Direction, since its route has no placeholders to fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The sheet sends a String back to the destination beneath it through this navigator.
        OrdersSheet(resultPusher = resultBackNavigator<String>())
    }

}

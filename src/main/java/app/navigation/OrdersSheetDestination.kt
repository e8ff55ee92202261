package app.navigation

import androidx.compose.runtime.Composable
import com.prirovan.app.presentation.dashboard.account.feedback.OrdersSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import result.resultBackNavigator
import spec.BottomSheet
import spec.DestinationType
import spec.NavRoute

object OrdersSheetDestination : NoArgsDestination {

    override val baseRoute = "orders_sheet"

    override val route = baseRoute

    override val style: DestinationType = BottomSheet

    /**
     * With no arguments, the object itself is the route to navigate to.
     */
    operator fun invoke(): NavRoute = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Results sent back to the caller are Strings.
        OrdersSheet(resultNavigator = resultBackNavigator<String>())
    }

}

package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.settings.market.SelectMarketScreen
import com.ramcosta.composedestinations.spec.Direction
import dependency.get
import com.ramcosta.composedestinations.scope.DestinationScope
import result.resultReceiverOf

object SelectMarketDestination : NoArgsDestination {

    override val baseRoute = "select_market_screen"

    override val route = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = this.scopeResolver
        val navigator = this.navigator
        // SnackbarManager comes from this destination's scope resolver, not built here.
        val resolver = scopeResolver.get<SnackbarManager>()

        SelectMarketScreen(
            dashboardNavigator = navigator,
            snackbarManager = resolver,
            resultReceiver = resultReceiverOf<ChangeMarketConfirmSheetDestination, Boolean>()
        )
    }

}

/*
 * Declares the market selection screen as an argument-free destination. It builds
 * SelectMarketScreen with the navigator, a SnackbarManager taken from the scope's dependencies,
 * and a recipient for the change-market confirmation sheet.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.settings.market.SelectMarketScreen
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object SelectMarketDestination : NoArgsDestination {

    override val baseRoute = "select_market_screen"

    override val route = baseRoute

    /**
     * The object itself is returned as the Direction, since the route is just the base route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scopeResolver = buildDependencies()
        val navigator = this.destinationsNavigator
        val resolver = scopeResolver.require<SnackbarManager>()

        SelectMarketScreen(
            destinationsNavigator = navigator,
            snackbarHandler = resolver,
            marketChangeConfirmReceiver = resultRecipient<ChangeMarketConfirmSheetDestination, Boolean>()
        )
    }

}

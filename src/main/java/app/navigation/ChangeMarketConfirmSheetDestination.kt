/*
 * Declares a bottom-sheet destination that shows the market selection screen for one required
 * market. createRoute() encodes the market into the path with MarketAdapters, and argsFrom() reads
 * it back under the same key. Content() passes it on with a navigator that sends a Boolean result
 * back to the opener.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.MarketAdapters
import app.market.selection.MarketSelectionScreen
import com.prirovan.core.data.CoreMarket
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

/**
 * Change market confirm sheet destination
 */
object ChangeMarketConfirmSheetDestination
    : NavDestination<ChangeMarketConfirmSheetDestination.NavArgs> {

    private const val ROUTE = "change_market_confirm_sheet"
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{market}"

    override val baseRoute: String = ROUTE

    override val route: String = ROUTE_PATTERN

    override val style: DestinationStyle = DestinationStyleBottomSheet

    // A new list is built on each read, and the "market" name must match the placeholder in
    // ROUTE_PATTERN and the bundle key read in argsFrom().
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("market") { type = MarketAdapters.adapter() },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (market) = navArgs

        MarketSelectionScreen(
            destinationsNavigator = destinationsNavigator,
            resultPusher = resultBackNavigator<Boolean>(),
            market = market
        )
    }

    // A bundle without "market" ends in a RuntimeException, so the screen never gets a null
    // market.
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        market = MarketAdapters.adapter().safeGet(
            bundle,
            "market",
        ) ?: throw RuntimeException("'market' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val market: CoreMarket,
    )

    // For a market m this gives change_market_confirm_sheet/ followed by the adapter's encoding of
    // m, which fills the single {market} segment.
    fun createRoute(
        market: CoreMarket,
    ): Direction = Direction(
        baseRoute + "/" + MarketAdapters.adapter().serializeValue(market)
    )
}

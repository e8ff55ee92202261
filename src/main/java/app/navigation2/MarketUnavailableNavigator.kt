/*
 * Shows the market-unavailable screen: navigate() starts MarketUnavailableActivity using the
 * application context given at construction, with no extra arguments.
 */
package app.navigation2

import android.content.Context
import com.prirovan.app.presentation.marketunavailable.MarketUnavailableActivity
import navigation.NavigateToMarketUnavailableUseCase

class MarketUnavailableNavigator(
    private val appContext: Context
) : NavigateToMarketUnavailableUseCase() {

    override fun navigate() {
        MarketUnavailableActivity.start(appContext)
    }
}

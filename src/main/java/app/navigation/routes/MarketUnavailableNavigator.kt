package app.navigation.routes

import app.analytics.events2.LocaleAnalytics
import app.market2.MarketConfigStore
import navigation.NavigateToMarketUnavailableUseCase
import app.network4.MarketUnavailableInterceptor

class MarketUnavailableNavigator(
    navigateToMarketUnavailableUseCase: NavigateToMarketUnavailableUseCase,
    coreMarketCacheStore: MarketConfigStore,
) : MarketUnavailableInterceptor(navigateToMarketUnavailableUseCase, coreMarketCacheStore) {
    override fun onMarketUnavailable(
        oldMarket: String?,
        newMarket: String?,
    ) {
        // The locale change is tracked only when both markets are known. A null on either side
        // records nothing.
        if (oldMarket != null && newMarket != null) {
            LocaleAnalytics.trackLocaleChange(oldMarket, newMarket, false)
        }
    }
}

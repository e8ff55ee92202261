/*
 * Extends MarketUnavailableInterceptor with the navigation use case and market config store, and
 * overrides its market-unavailable hook to record a locale-change analytics event.
 */
package app.navigation.routes

import app.analytics.events2.trackLocaleChange
import app.market2.MarketConfigStore
import navigation.NavigateToMarketUnavailableUseCase
import app.network4.MarketUnavailableInterceptor

internal class MarketUnavailableNavigator(
    navigateToMarketUnavailableUseCase: NavigateToMarketUnavailableUseCase,
    coreMarketCacheStore: MarketConfigStore,
) : MarketUnavailableInterceptor(navigateToMarketUnavailableUseCase, coreMarketCacheStore) {
    override fun onMarketUnavailable(
        oldMarket: String?,
        newMarket: String?,
    ) {
        // Tracks only when both markets are known; if either is null the hook does nothing, and
        // the third argument is false here.
        if (oldMarket != null && newMarket != null) {
            trackLocaleChange(oldMarket, newMarket, false)
        }
    }
}

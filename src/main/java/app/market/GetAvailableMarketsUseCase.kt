/*
 * Adds nothing of its own and passes the store API and config cache to MarketListSource.
 */
package app.market

import app.market.common.MarketListSource
import app.market.config.ConfigCache
import app.network3.StoreApi

class GetAvailableMarketsUseCase(
    api: StoreApi,
    marketCacheStore: ConfigCache
) : MarketListSource(api, marketCacheStore)

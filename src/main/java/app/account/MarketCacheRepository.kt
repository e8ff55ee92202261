/*
 * Binds the base market cache repository to this module's store API and config cache.
 */
package app.account

import app.common.BaseMarketCacheRepository
import app.market.config.ConfigCache
import app.network3.StoreApi

class MarketCacheRepository(
    api: StoreApi,
    marketCacheStore: ConfigCache
) : BaseMarketCacheRepository(api, marketCacheStore)

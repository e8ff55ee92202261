package app.common

import app.market.config.ConfigCache
import app.network3.StoreApi

/**
 * Checks with the back end that the current market is served; throws while it is not (maintenance,
 * market unavailable, no connection).
 */
open class BaseMarketCacheRepository(
    private val api: StoreApi,
    private val marketCacheStore: ConfigCache,
) {
    suspend fun execute() {
        api.checkStoreHealth(marketCacheStore.defaultStoreId)
    }
}

package app.market.common

import app.market.config.ConfigCache
import app.network3.StoreApi
import com.prirovan.core.data.CoreMarket
import com.prirovan.core.data.mapToCoreMarket

/**
 * The markets the back end offers, limited to those the app has a configuration for.
 */
open class MarketListSource(
    private val api: StoreApi,
    private val marketCacheStore: ConfigCache,
) {
    suspend fun getMarkets(): List<CoreMarket> =
        api.getMarkets()
            .map { it.mapToCoreMarket() }
            .filter { marketCacheStore.hasStore(it.storeId) }
}

package app.market.common

import app.market.GetAvailableMarketsUseCase
import app.market.config.ConfigCache
import app.network3.StoreApi
import com.prirovan.core.data.CoreMarket
import com.prirovan.core.data.CoreMarketConfiguration

/**
 * Loads the configuration of the chosen market from the back end into the market cache.
 * Subclasses say which market is current and what else a selection updates.
 */
abstract class RefreshConfigurationUseCase(
    private val storeApi: StoreApi,
    private val marketCacheStore: ConfigCache,
    private val getAvailableMarketsUseCase: GetAvailableMarketsUseCase,
) {
    abstract fun getMarketId(): Int?

    abstract fun saveMarketSelection(storeId: Int, countryCode: String, lang: String)

    /**
     * Refreshes the current market (or the cached default store when none is set).
     */
    suspend fun refresh() {
        val marketId = getMarketId() ?: marketCacheStore.defaultStoreId
        val market = getAvailableMarketsUseCase.getMarkets().first { it.storeId == marketId }
        refreshConfiguration(market)
    }

    suspend fun refreshConfiguration(market: CoreMarket) {
        val configuration = CoreMarketConfiguration(
            market.storeId,
            market.lang,
            market.countryCode,
            market.label,
            storeApi.getStoreConfiguration(),
        )
        marketCacheStore.setConfiguration(configuration)
        saveMarketSelection(market.storeId, market.countryCode, market.lang)
    }
}

package checkout

import app.market.config.DeliveryMethodMapping
import app.market2.MarketConfigStore
import app.network3.StoreApi
import app.returns.OrderDetailsApi

class MarketCacheRepository(
    api: StoreApi,
    marketCacheStore: MarketConfigStore,
) : OrderDetailsApi(api) {

    override fun getOrderExtras(): Map<*, *> = marketCache

    /**
     * Resolved once at construction from the default store id; later changes to that id are not
     * picked up.
     */
    private val marketCache: Map<*, *> =
        DeliveryMethodMapping.deliveryMethodsForMarket(marketCacheStore.getDefaultStoreId())
}

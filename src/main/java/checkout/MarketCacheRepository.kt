/*
 * Specializes OrderDetailsApi. Its order extras are the delivery-method mapping for the default
 * store id, computed once at construction and returned unchanged on every getOrderExtras call.
 */
package checkout

import app.market.config.DeliveryMethodMapping
import app.market2.MarketConfigStore
import app.network3.StoreApi
import app.returns.OrderDetailsApi
import com.prirovan.core.data.CoreDeliveryMethodType

class MarketCacheRepository(
    api: StoreApi,
    marketCacheStore: MarketConfigStore,
) : OrderDetailsApi(api) {

    override fun getOrderExtras(): Map<CoreDeliveryMethodType, List<String>> = marketCache

    private val marketCache: Map<CoreDeliveryMethodType, List<String>> =
        DeliveryMethodMapping.deliveryMethodsForMarket(marketCacheStore.defaultStoreId)
}

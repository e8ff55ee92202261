/*
 * True only when the config cache's default store id equals the fixed market id declared below.
 */
package app.payment.selection

import app.market.config.ConfigCache

private const val PAY_PO_IN_STORE_MARKET_ID = 87

class CheckBelneTraInStoreMarketAvailableUseCase(
    private val marketCacheStore: ConfigCache
) {
    fun isSupportedMarket() = marketCacheStore.defaultStoreId == PAY_PO_IN_STORE_MARKET_ID
}

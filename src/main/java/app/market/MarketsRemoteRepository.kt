/*
 * Supplies the hooks the shared configuration refresh needs. The current market id comes from the
 * auth state, and saving a market selection only updates the analytics locale.
 */
package app.market

import app.market.common.RefreshConfigurationUseCase
import app.market.config.ConfigCache
import app.network2.AuthService
import app.network3.StoreApi
import app.tracking2.AnalyticsTracker
import app.tracking2.setLocale

class MarketsRemoteRepository (
    api: StoreApi,
    marketCacheStore: ConfigCache,
    getAvailableMarketsUseCase: GetAvailableMarketsUseCase,
    private val authDomain: AuthService
) : RefreshConfigurationUseCase(
    storeApi = api,
    marketCacheStore = marketCacheStore,
    getAvailableMarketsUseCase = getAvailableMarketsUseCase
) {
    override fun getMarketId(): Int? {
        // Null when the auth state holds no value.
        return authDomain.getAuthState().value
    }

    override fun saveMarketSelection(storeId: Int, countryCode: String, lang: String) {
        AnalyticsTracker.setLocale(countryCode, lang)
    }
}

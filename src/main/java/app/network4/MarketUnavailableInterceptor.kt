/*
 * When a response has status 423, reports the stored market's country code and language to
 * onMarketUnavailable, clears the stored configuration and navigates to the market-unavailable
 * screen; the response is returned in every case.
 */
package app.network4

import app.data.getCountryCode
import app.data.getLangKey
import navigation.NavigateToMarketUnavailableUseCase
import okhttp3.Interceptor
import okhttp3.Response
import app.market2.MarketConfigStore

internal abstract class MarketUnavailableInterceptor(
    private val navigateToMarketUnavailableUseCase: NavigateToMarketUnavailableUseCase,
    private val cacheStore: MarketConfigStore
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // HTTP 423 (Locked) marks the market as unavailable
        if (response.code == 423) {
            // The codes are read before the configuration is cleared below, since afterwards both
            // would be null.
            onMarketUnavailable(
                cacheStore.configuration?.getCountryCode(),
                cacheStore.configuration?.getLangKey()
            )
            cacheStore.setConfiguration(null)
            navigateToMarketUnavailableUseCase.navigateToMarketUnavailable()
        }
        return response
    }

    abstract fun onMarketUnavailable(marketId: String?, language: String?)
}

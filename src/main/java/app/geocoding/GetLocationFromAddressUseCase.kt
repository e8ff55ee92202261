/*
 * Sends a typed address, the held API key and the cached market's country code to the geocoding
 * API, and maps its reply to a CoreGoogleResult.
 */
package app.geocoding

import app.data.CoreGoogleResult
import app.market.config.ConfigCache
import app.network3.GeocodeApi
import com.prirovan.core.data.mapToGoogleResult

/**
 * Geocodes a typed address within the current market's country (region).
 */
class GetLocationFromAddressUseCase(
    private val geocodeApi: GeocodeApi,
    private val marketCacheStore: ConfigCache,
    private val apiKey: String,
) {
    /**
     * The country code is read from the cache on every call, not kept at construction, so each
     * search uses whatever the cache holds at that moment.
     */
    suspend fun search(address: String): CoreGoogleResult =
        geocodeApi.geocode(address, apiKey, marketCacheStore.countryCode).mapToGoogleResult()
}

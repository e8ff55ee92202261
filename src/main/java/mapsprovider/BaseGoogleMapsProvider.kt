package mapsprovider

import app.data.CoreGoogleResult
import app.geocoding.GetLocationFromAddressUseCase
import app.network3.GeocodeApi
import com.prirovan.core.data.mapToGoogleResult

/**
 * Geocodes an address through Google's Geocoding API with [apiKey], within [region] (a country code).
 */
abstract class BaseGoogleMapsProvider(
    private val googleMapsApi: GeocodeApi,
    private val apiKey: String,
    private val region: String,
) : GetLocationFromAddressUseCase {
    suspend fun geocode(address: String): CoreGoogleResult =
        googleMapsApi.geocode(address, apiKey, region).mapToGoogleResult()

    override suspend fun search(address: String): CoreGoogleResult = geocode(address)
}

package app.geocoding

import app.data.CoreGoogleResult

/**
 * Geocodes a typed address (maps.market.GoogleMapsMarketProvider does it within the current market's country).
 */
interface GetLocationFromAddressUseCase {
    suspend fun search(address: String): CoreGoogleResult
}

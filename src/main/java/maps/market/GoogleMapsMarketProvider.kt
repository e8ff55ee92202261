/*
 * Builds the base Google Maps provider from a geocoding API, an API key read from string
 * resources, and the cached market country code.
 */
package maps.market

import android.content.Context
import app.network3.GeocodeApi
import mapsprovider.BaseGoogleMapsProvider
import app.market.config.ConfigCache
import app.resources2.ResourceIds

class GoogleMapsMarketProvider(context: Context, googleMapsApi: GeocodeApi, marketCacheStore: ConfigCache) : BaseGoogleMapsProvider(googleMapsApi, context.getString(ResourceIds.googleMapsApiKey), marketCacheStore.countryCode)

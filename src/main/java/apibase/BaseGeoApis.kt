package apibase

import app.data.CoreLocation
import app.data.CoreRegion
import app.network3.StoreApi
import com.prirovan.core.data.mapToCoreLocation
import com.prirovan.core.data.mapToRegions

/** The regions an address can be in (GET geo/romania/regions), as core regions. */
abstract class BasePaymentApi(private val api: StoreApi) {
    suspend fun getRegions(): List<CoreRegion> = api.getRegions().mapToRegions()
}

/** The places of one region (GET geo/romania/regions/{regionId}/locations), as core locations. */
abstract class BaseCheckoutApi(private val api: StoreApi) {
    suspend fun getLocations(regionId: Int): List<CoreLocation> = api.getLocations(regionId).mapToCoreLocation()
}

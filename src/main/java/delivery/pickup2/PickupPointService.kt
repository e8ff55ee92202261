/*
 * Declares suspend Retrofit calls that fetch stationary stores and pickup points as parsed
 * response lists.
 */
package delivery.pickup2

import com.weltetro.delivery.api.response.PickupPointResponse
import com.weltetro.delivery.api.response.StationaryStoreResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PickupPointService {

    @GET("stationaryStores")
    suspend fun getStationaryStores(): List<StationaryStoreResponse>

    @GET("pickupPoints")
    suspend fun getPickupPoints(
        @Query("courier_code") type: String,
        @Query("localization") coordinates: String?,
        @Query("country_code") code: String,
        @Query("status") status: String,
        @Query("services") services: String?
    ): List<PickupPointResponse>
}

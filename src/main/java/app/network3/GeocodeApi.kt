/*
 * Retrofit suspend call that sends an address, key and region as query parameters to a geocode
 * JSON endpoint and returns the parsed result.
 */
package app.network3

import com.prirovan.core.data.net.CoreApiGoogleResult
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodeApi {

    @GET("api/geocode/json")
    suspend fun geocode(
        @Query("address") address: String,
        @Query("key") key: String,
        @Query("region") region: String
    ): CoreApiGoogleResult

}

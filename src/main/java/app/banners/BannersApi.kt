/*
 * Retrofit endpoint that loads banners with a suspending GET request.
 */
package app.banners

import com.weltetro.dashboard.api.response.BannersNullable
import retrofit2.http.GET

interface BannersApi {
    @GET("banners")
    suspend fun fetchBanners(): BannersNullable
}

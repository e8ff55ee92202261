/*
 * Declares the tracking endpoints as suspend Retrofit POST calls with paths relative to the
 * Retrofit base URL. Six take a string-keyed map as the body, one takes a typed click request, and
 * refresh sends no body. None returns a value, so a call either completes or throws, with a
 * non-2xx reply raising HttpException.
 */
package dyapi

import com.weltetro.dy.tracker.api.request.EngagementClickRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface for the personalisation (DY) tracking API.
 */
interface DyApi {

    /**
     * eventName fills the path segment, e.g. "purchase" posts to dy/event/purchase, URL-encoded by
     * Retrofit.
     */
    @POST("dy/event/{eventName}")
    suspend fun sendEvent(
        @Path("eventName") eventName: String,
        @Body payload: Map<String, @JvmSuppressWildcards Any>
    )

    @POST("dy/item/delete")
    suspend fun deleteItem(@Body body: Map<String, @JvmSuppressWildcards Any>)

    @POST("dy/engagement/click")
    suspend fun trackEngagementClick(@Body request: EngagementClickRequest)

    @POST("dy/refresh")
    suspend fun refresh()

    @POST("dy/sku")
    suspend fun trackSku(@Body body: Map<String, @JvmSuppressWildcards Any>)

    @POST("dy/token/register")
    suspend fun registerToken(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    @POST("dy/token/unregister")
    suspend fun unregisterToken(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    @POST("dy/items")
    suspend fun trackItems(@Body body: Map<String, @JvmSuppressWildcards Any>)
}

/*
 * Retrofit endpoints for reading the wishlist and for adding or removing one or several products;
 * each call suspends and decodes a WishlistResponse.
 */
package wishlist2

import com.weltetro.wishlist.api.request.AddToWishlistMultipleRequest
import com.weltetro.wishlist.api.request.AddToWishlistRequest
import com.weltetro.wishlist.api.response.WishlistResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WishlistApi {

    @GET("wishlist")
    suspend fun getWishlist(): WishlistResponse

    /**
     * A batch add sends its ids in the request body, while a batch removal sends them as query
     * parameters.
     */
    @POST("wishlist/addMultiple")
    suspend fun addMultiple(@Body request: AddToWishlistMultipleRequest): WishlistResponse

    /**
     * Retrofit repeats the productId[] query parameter once for each id, so an empty list sends
     * none.
     */
    @DELETE("wishlist")
    suspend fun removeMultiple(@Query("productId[]") ids: List<Long>): WishlistResponse

    @POST("wishlist")
    suspend fun addProduct(@Body request: AddToWishlistRequest): WishlistResponse

    @DELETE("wishlist/{productId}")
    suspend fun removeProduct(@Path("productId") productId: Long): WishlistResponse
}

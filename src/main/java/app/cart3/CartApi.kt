/*
 * Declares the cart endpoints as a Retrofit interface whose suspend methods each map to one HTTP
 * path and decode the response body. Every cart change returns a CartResponse rather than nothing,
 * while building a cart from an order returns its own response type.
 */
package app.cart3

import com.weltetro.cart.api.request.CartFromOrderRequest
import com.weltetro.cart.api.request.CartProductQuantityRequest
import com.weltetro.cart.api.request.CartRequest
import com.weltetro.cart.api.request.CouponCodeRequest
import com.weltetro.cart.api.response.CartFromOrderResponse
import com.weltetro.cart.api.response.CartResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {

    @GET("cart")
    suspend fun getCart(): CartResponse

    @POST("cart/item")
    suspend fun addCartItem(@Body request: CartRequest): CartResponse

    /**
     * The {itemId} path segment is filled from the productId argument, so callers pass that value
     * as the item id.
     */
    @PUT("cart/item/{itemId}")
    suspend fun updateCartItem(
        @Path("itemId") productId: Long,
        @Body request: CartProductQuantityRequest
    ): CartResponse

    /**
     * Removing an item needs both the path id and an sku query value.
     */
    @DELETE("cart/item/{itemId}")
    suspend fun deleteCartItem(
        @Path("itemId") productId: Long,
        @Query("sku") sku: String
    ): CartResponse

    @POST("cart/coupon")
    suspend fun addCoupon(@Body request: CouponCodeRequest): CartResponse

    @DELETE("cart/coupon/{couponId}")
    suspend fun deleteCoupon(@Path("couponId") couponId: Long): CartResponse

    @POST("cart/fromOrder")
    suspend fun createCartFromOrder(@Body request: CartFromOrderRequest): CartFromOrderResponse
}

/*
 * Wraps the cart API so that each call stores the cart it gets back in a shared state flow, which
 * holds null until the first call completes. Each method sends one request, publishes the
 * resulting cart and returns it. Only item removal recovers from some HTTP errors, by reloading
 * the cart.
 */
package app.cart.repository

import app.cart3.CartApi
import com.weltetro.cart.api.request.CartFromOrderRequest
import com.weltetro.cart.api.request.CartProductQuantityRequest
import com.weltetro.cart.api.request.CartRequest
import com.weltetro.cart.api.request.CouponCodeRequest
import com.weltetro.cart.api.response.CartFromOrderResponse
import com.weltetro.cart.api.response.CartResponse
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

class CartRepository(
    private val cartApi: CartApi
) {

    private val _cartState = MutableStateFlow<CartResponse?>(null)
    /**
     * Is the same flow object as _cartState, so observers see every update that the methods below
     * make.
     */
    val cartState: MutableStateFlow<CartResponse?> = _cartState

    suspend fun fetchCart(): CartResponse {
        val cart = cartApi.getCart()
        _cartState.value = cart
        return cart
    }

    suspend fun applyCoupon(code: String): CartResponse {
        val cart = cartApi.addCoupon(CouponCodeRequest(code))
        _cartState.value = cart
        return _cartState.value!!
    }

    /**
     * Removes the coupon with this id and stores the cart the server sends back.
     */
    suspend fun refreshCart(couponId: Long): CartResponse {
        val cart = cartApi.deleteCoupon(couponId)
        _cartState.value = cart
        return _cartState.value!!
    }

    suspend fun addToCart(productId: Long, quantity: Int, sku: String): CartResponse {
        val cart = cartApi.addCartItem(CartRequest(productId, quantity, sku))
        _cartState.value = cart
        return _cartState.value!!
    }

    suspend fun updateQuantity(productId: Long, quantity: Int, sku: String): CartResponse {
        val cart = cartApi.updateCartItem(productId, CartProductQuantityRequest(quantity, sku))
        _cartState.value = cart
        return _cartState.value!!
    }

    /**
     * Removes one product variant from the cart, chosen by both product id and sku.
     */
    suspend fun submitOrder(productId: Long, sku: String): CartResponse {
        runCatching {
            cartApi.deleteCartItem(productId, sku)
        }.fold(
            onSuccess = { cart ->
                _cartState.value = cart
            },
            onFailure = { error ->
                // A 404 or 409 response falls back to reloading the cart
                if (error is HttpException &&
                    (error.code() == 404 || error.code() == 409)
                ) {
                    // For example, a 404 from the delete leads to a fresh getCart, and that cart
                    // becomes both the stored state and the return value. Any other failure,
                    // including a non-HTTP error, is rethrown and leaves the state unchanged.
                    val updatedCart = cartApi.getCart()
                    _cartState.value = updatedCart
                } else {
                    throw error
                }
            }
        )
        return _cartState.value!!
    }

    suspend fun createCartFromOrder(orderId: String): CartFromOrderResponse {
        val response = cartApi.createCartFromOrder(CartFromOrderRequest(orderId))
        // Only the cart inside the response is stored, while the caller gets the whole response.
        _cartState.value = response.cart
        return response
    }
}

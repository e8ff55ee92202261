/*
 * Declares the cart operations the app uses and a factory that builds them. create makes the
 * CartApi from the given Retrofit and wraps it in a CartRepository. It then passes the repository
 * and the caller's CartResponse-to-Cart mapper to CartServiceImpl, so each Cart returned is
 * produced by that mapper.
 */
package app.cart2

import app.cart.repository.CartRepository
import app.cart3.CartApi
import cart.Cart
import cart.CartShippingState
import com.weltetro.cart.api.response.CartResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit

interface CartService {
    suspend fun getCart(): Cart

    suspend fun getCartProduct(productId: Long): Cart

    suspend fun getProductDetails(productId: Long, sku: String): Cart

    fun clear()

    suspend fun applyCoupon(coupon: String): Cart

    suspend fun addProduct(productId: Long, quantity: Int, sku: String): Cart

    suspend fun observeCart(): Flow<Cart?>

    suspend fun updateProduct(productId: Long, quantity: Int, sku: String)

    suspend fun getCartFromOrder(orderId: String): cart.CartFromOrder

    suspend fun observeCartUiModel(): Flow<CartShippingState?>

    fun getCartItemCount(): Int

    companion object {
        /**
         * Each call constructs a new CartRepository, so services built by separate calls never
         * share a repository instance.
         */
        fun create(retrofit: Retrofit, toCoreCart: (CartResponse) -> Cart): CartService {
            val api: CartApi = retrofit.create(CartApi::class.java)
            val repository = CartRepository(api)
            return CartServiceImpl(repository, toCoreCart)
        }
    }
}

/*
 * Implements CartService by delegating each request to CartRepository and running the returned
 * CartResponse through cartTransformer. The repository's cartState holds the latest response:
 * getCartItemCount reads it synchronously, clear sets it to null, and the two observe methods map
 * it into flows that emit null while it is empty.
 */
package app.cart2

import app.cart.repository.CartRepository
import cart.Cart
import cart.CartShippingState
import cart.toCartFromOrder
import cart.toUiModel
import com.weltetro.cart.api.response.CartProductResponse
import com.weltetro.cart.api.response.CartResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartServiceImpl(private val cartRepository: CartRepository, private val cartTransformer: (CartResponse) -> Cart) : CartService {
    override suspend fun getCart(): Cart {
        val response = cartRepository.fetchCart()
        // Sorting a copy leaves the fetched response's list untouched, and sortedWith is stable,
        // so items within each stock group keep the server's order.
        return cartTransformer(response.copy(items =
            response.items.sortedWith(
                OutOfStockFirstComparator()
            )
        ))
    }
    override fun getCartItemCount(): Int {
        // Returns 0 while cartState holds null, as it does after clear.
        return cartRepository.cartState.value?.itemsQty ?: 0
    }
    override suspend fun getCartProduct(productId: Long): Cart { return cartTransformer(cartRepository.refreshCart(productId)) }
    override suspend fun getProductDetails(productId: Long, sku: String): Cart { return cartTransformer(cartRepository.submitOrder(productId, sku)) }

    override fun clear() {
        cartRepository.cartState.value = null
    }

    override suspend fun addProduct(productId: Long, quantity: Int, sku: String): Cart {
        return cartTransformer(cartRepository.updateQuantity(productId, quantity, sku))
    }

    override suspend fun applyCoupon(coupon: String): Cart {
        return cartTransformer(cartRepository.applyCoupon(coupon))
    }

    override suspend fun observeCart(): Flow<Cart?> {
        return cartRepository.cartState.map { response ->
            response?.let {
                // Uses the same in-stock test as getCart, so both paths order items identically.
                cartTransformer(it.copy(items = it.items.sortedWith(StockOrderComparator())))
            }
        }
    }

    override suspend fun updateProduct(productId: Long, quantity: Int, sku: String) {
        cartRepository.addToCart(productId, quantity, sku)
    }

    /**
     * The transformer is passed along so the order's cart is mapped the same way as the other
     * results.
     */
    override suspend fun getCartFromOrder(orderId: String): cart.CartFromOrder =
        cartRepository.createCartFromOrder(orderId).toCartFromOrder(cartTransformer)

    override suspend fun observeCartUiModel(): Flow<CartShippingState?> {
        // Maps the raw response rather than the transformed Cart, and applies no stock sorting.
        return cartRepository.cartState.map { it?.toUiModel() }
    }

    // Orders products without stock before those in stock.
    inner class StockOrderComparator : Comparator<CartProductResponse> {
        override fun compare(o1: CartProductResponse, o2: CartProductResponse): Int {
            val stock1 = o1.stock
            val stock2 = o2.stock
            // In stock means non-null and at least 1; false sorts first, so stock null versus 3
            // gives compareValues(false, true), which is negative, and the null item leads.
            return compareValues(stock1 != null && stock1 >= 1, stock2 != null && stock2 >= 1)
        }
    }

    // Orders products without stock before those in stock.
    inner class OutOfStockFirstComparator : Comparator<CartProductResponse> {
        override fun compare(o1: CartProductResponse, o2: CartProductResponse): Int {
            val stock1 = o1.stock
            val stock2 = o2.stock
            // Stock 0 versus null compares false with false and returns 0, so the stable sort
            // keeps their order.
            return compareValues(stock1 != null && stock1 >= 1, stock2 != null && stock2 >= 1)
        }
    }
}

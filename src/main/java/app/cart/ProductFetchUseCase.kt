package app.cart

import app.cart2.CartService

/**
 * Use case for fetching a product.
 */
class ProductFetchUseCase(
    private val domain: CartService
) {
    /**
     * The order id goes unchanged to CartService.getCartFromOrder.
     */
    suspend fun fetchProduct(orderId: String) = domain.getCartFromOrder(orderId)
}

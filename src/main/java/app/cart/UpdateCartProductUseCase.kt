package app.cart

import app.cart2.CartService

/**
 * Use case for updating a cart product.
 */
class UpdateCartProductUseCase(
    private val cartDomain: CartService
) {
    /**
     * Arguments go in the same order to CartService.addProduct.
     */
    suspend fun updateCartProduct(productId: Long, quantity: Int, code: String) = cartDomain.addProduct(productId, quantity, code)
}

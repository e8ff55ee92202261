/*
 * Returns whatever CartService.getCartProduct yields for the given cart product id.
 */
package app.cart

import app.cart2.CartService

class ClearCartByIdUseCase(
    private val domain: CartService
) {
    suspend fun clearCartById(cartProductId: Long) = domain.getCartProduct(cartProductId)
}

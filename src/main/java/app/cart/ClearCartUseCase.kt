/*
 * Returns the result of CartService.observeCartUiModel, with no arguments.
 */
package app.cart

import app.cart2.CartService

class ClearCartUseCase(
    private val domain: CartService
) {
    suspend fun clearCart() = domain.observeCartUiModel()
}

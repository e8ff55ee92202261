/*
 * Reports the cart as empty only when CartService.getCartItemCount returns zero.
 */
package app.cart

import app.cart2.CartService

class IsCartEmptyUseCase(
    private val domain: CartService
) {
    fun isEmpty(): Boolean {
        return domain.getCartItemCount() == 0
    }
}

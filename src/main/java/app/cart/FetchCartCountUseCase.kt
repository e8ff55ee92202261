/*
 * Returns the result of CartService.observeCart, adding no logic of its own.
 */
package app.cart

import app.cart2.CartService

class FetchCartCountUseCase(
    private val domain: CartService
) {
    suspend fun fetchCartCount() = domain.observeCart()
}

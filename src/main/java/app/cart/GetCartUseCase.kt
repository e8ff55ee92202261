/*
 * Returns the cart from CartService.getCart; MoveToWishlistUseCase reads its items.
 */
package app.cart

import app.cart2.CartService

class GetCartUseCase(
    private val cartDomain: CartService
) {
    suspend fun fetchCart() = cartDomain.getCart()
}

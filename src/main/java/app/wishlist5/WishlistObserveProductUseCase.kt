/*
 * Returns the repository's per-product observation for the given id unchanged.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistObserveProductUseCase(private val wishlistDomain: WishlistRepository) {
    fun observeProduct(productId: Long) =
        wishlistDomain.observeProduct(productId)
}

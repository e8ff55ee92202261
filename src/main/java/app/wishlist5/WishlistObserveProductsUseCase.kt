/*
 * Exposes the repository's products holder directly, the same one WishlistContainsUseCase reads.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistObserveProductsUseCase(private val wishlistDomain: WishlistRepository) {
    fun observeProducts() = wishlistDomain.products
}

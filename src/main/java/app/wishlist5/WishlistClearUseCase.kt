/*
 * Forwards a clear request straight to the repository and returns its result.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistClearUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun clearWishlist() = wishlistDomain.clearWishlist()
}

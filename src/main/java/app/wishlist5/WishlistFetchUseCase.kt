/*
 * Starts the repository's wishlist load and returns whatever that call returns.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistFetchUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun fetchWishlist() = wishlistDomain.load()
}

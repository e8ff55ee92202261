/*
 * Hands out the repository's wishlistState as is, with no mapping or filtering.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistObserveStateUseCase(private val wishlistDomain: WishlistRepository) {
    fun observeWishlistState() = wishlistDomain.wishlistState
}

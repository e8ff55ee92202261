/*
 * Passes a list of product ids and a WishlistIdsParams built from source to the repository's
 * updateWishlist, and returns the resulting WishlistState.
 */
package app.wishlist5

import app.wishlist.dto.WishlistIdsParams
import app.tracking.WishlistState
import app.wishlist2.WishlistRepository

class WishlistRemoveUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun removeProducts(productIds: List<Long>, source: String): WishlistState {
        return wishlistDomain.updateWishlist(productIds, WishlistIdsParams(source))
    }
}

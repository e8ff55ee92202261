/*
 * Passes a list of product ids and a WishlistIdsParams built from source to the repository's
 * reorderWishlist, and returns the resulting WishlistState.
 */
package app.wishlist5

import app.wishlist.dto.WishlistIdsParams
import app.tracking.WishlistState
import app.wishlist2.WishlistRepository

class WishlistRemoveByIdsUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun removeProductsByIds(productIds: List<Long>, source: String): WishlistState {
        return wishlistDomain.reorderWishlist(productIds, WishlistIdsParams(source))
    }
}

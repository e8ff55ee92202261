package app.wishlist5

import app.wishlist.dto.WishlistIdsParams
import app.wishlist2.WishlistRepository

class WishlistRemoveUseCase(private val wishlistDomain: WishlistRepository) {
    /**
     * Source is wrapped in WishlistIdsParams; the id list is passed unchanged.
     */
    suspend fun removeProducts(productIds: List<Long>, source: String) {
        return wishlistDomain.updateWishlist(productIds, WishlistIdsParams(source))
    }
}

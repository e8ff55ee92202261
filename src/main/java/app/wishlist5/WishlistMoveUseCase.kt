/*
 * Calls the repository's removeFromWishlist for one product and returns the resulting
 * WishlistState. A WishlistProductAnalyticsDto is built from the source, brand and category and
 * sent along with the product id.
 */
package app.wishlist5

import app.wishlist.dto.WishlistProductAnalyticsDto
import app.tracking.WishlistState
import app.wishlist2.WishlistRepository

class WishlistMoveUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun moveProduct(
        productId: Long,
        source: String,
        productBrand: String?,
        categoryName: String?
    ): WishlistState {
        return wishlistDomain.removeFromWishlist(
            productId,
            WishlistProductAnalyticsDto(source, productBrand, categoryName)
        )
    }
}

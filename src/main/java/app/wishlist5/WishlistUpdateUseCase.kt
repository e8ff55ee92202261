/*
 * Calls the repository's addToWishlist for one product and returns its result. The source, brand
 * and category are passed together as a WishlistProductAnalyticsDto.
 */
package app.wishlist5

import app.wishlist.dto.WishlistProductAnalyticsDto
import app.wishlist2.WishlistRepository

class WishlistUpdateUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun updateProduct(
        productId: Long,
        source: String,
        productBrand: String?,
        categoryName: String?
    ) = wishlistDomain.addToWishlist(
        productId,
        WishlistProductAnalyticsDto(source, productBrand, categoryName)
    )
}

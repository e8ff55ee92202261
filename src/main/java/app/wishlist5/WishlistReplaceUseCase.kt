/*
 * Calls the repository's moveToCart for one product and returns its result unchanged. The source,
 * brand and category are wrapped in a WishlistProductAnalyticsDto.
 */
package app.wishlist5

import app.wishlist.dto.WishlistProductAnalyticsDto
import app.wishlist2.WishlistRepository

class WishlistReplaceUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun replaceProduct(
        productId: Long,
        source: String,
        productBrand: String?,
        categoryName: String?
    ) = wishlistDomain.moveToCart(
        productId,
        WishlistProductAnalyticsDto(source, productBrand, categoryName)
    )
}

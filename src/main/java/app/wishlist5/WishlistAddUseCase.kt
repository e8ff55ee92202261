/*
 * Wraps the repository's updateQuantity call for one product id. The source, brand and category
 * are bundled into a WishlistProductAnalyticsDto, and the nullable brand and category are passed
 * through as given.
 */
package app.wishlist5

import app.wishlist.dto.WishlistProductAnalyticsDto
import app.wishlist2.WishlistRepository

class WishlistAddUseCase(private val wishlistDomain: WishlistRepository) {
    suspend fun addProduct(
        productId: Long,
        source: String,
        productBrand: String?,
        categoryName: String?
    ) = wishlistDomain.updateQuantity(
        productId,
        WishlistProductAnalyticsDto(source, productBrand, categoryName)
    )
}

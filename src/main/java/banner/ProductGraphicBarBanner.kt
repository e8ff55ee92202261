/*
 * Immutable image banner data tied to specific product ids, with optional redirect target.
 */
package banner

data class ProductGraphicBarBanner(
    val imageUrl: String,
    val ratio: Float,
    val sectionOrder: Int,
    val radius: Int,
    val productIds: List<Long>,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?
)

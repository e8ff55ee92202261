/*
 * Immutable image banner data like the product-bound variant, but without any product ids.
 */
package banner

data class ProductGraphicBarEverywhereBanner(
    val imageUrl: String,
    val ratio: Float,
    val sectionOrder: Int,
    val radius: Int,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?
)

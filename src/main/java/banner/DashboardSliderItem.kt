/*
 * One slider entry: an image plus optional URL, category and SKU redirects.
 */
package banner

data class DashboardSliderItem(
    val imageUrl: String,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?,
)

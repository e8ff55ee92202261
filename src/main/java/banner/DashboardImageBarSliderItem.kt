/*
 * One image bar slider entry: an image plus optional redirect targets.
 */
package banner

data class DashboardImageBarSliderItem(
    val imageUrl: String,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?
)

/*
 * Immutable holder of bubble banner text, colors, icon, coupon and category ids.
 */
package banner

data class ListingBubbleBanner(
    val categoriesIds: List<Long>?,
    val text: String,
    val backgroundColor: String,
    val textColor: String,
    val iconUrl: String?,
    val couponCode: String?
)

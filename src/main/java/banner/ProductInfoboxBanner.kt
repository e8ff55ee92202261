/*
 * Immutable infobox banner data: required text and colors, with nullable product ids, icon, coupon
 * and redirect targets.
 */
package banner

data class ProductInfoboxBanner(
    val text: String,
    val backgroundColor: String,
    val productIds: List<Long>?,
    val textColor: String,
    val borderColor: String,
    val iconUrl: String?,
    val couponCode: String?,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?
)

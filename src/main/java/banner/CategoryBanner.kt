package banner

/**
 * A category banner as DashboardMapper builds it from CategoryBannerNullable; categoryIds is
 * checked to be present and not empty.
 */
data class CategoryBanner(
    val htmlText: String?,
    val couponCode: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val additionalText: String?,
    val additionalTextColor: String?,
    val categoryIds: List<Long>,
    val imageUrl: String?,
)

package banner

/**
 * A dashboard banner as DashboardMapper builds it from BannerNullable: text, background and text
 * colours are required; departments is never null.
 */
data class Banner(
    val htmlText: String,
    val url: String?,
    val categoryId: Long?,
    val categoryName: String?,
    val backgroundColor: String,
    val textColor: String,
    val size: String?,
    val departments: List<String>,
)

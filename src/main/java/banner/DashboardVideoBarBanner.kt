/*
 * Video bar banner record; unlike the image types here, its ratio is a Float rather than a Double.
 */
package banner

data class DashboardVideoBarBanner(
    val videoUrl: String,
    val ratio: Float,
    val dashboardSectionOrder: Int,
    val departments: List<String>,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?
)

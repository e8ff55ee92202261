/*
 * Holds an image bar slider's items plus an optional header whose text, link and category fields
 * may each be null.
 */
package banner

data class DashboardImageBarSlider(
    val ratio: Double,
    val imgVisible: Double,
    val dashboardSectionOrder: Int,
    val headerText: String?,
    val headerUrl: String?,
    val headerRedirectCategoryId: Long?,
    val headerRedirectCategoryName: String?,
    val departments: List<String>,
    val items: List<DashboardImageBarSliderItem>,
)

/*
 * Same shape as DashboardHeaderSlider, but holds DashboardSliderItem entries.
 */
package banner

data class DashboardSlider(
    val dashboardSectionOrder: Int,
    val departments: List<String>,
    val swapTime: Int,
    val ratio: Double,
    val items: List<DashboardSliderItem>,
)

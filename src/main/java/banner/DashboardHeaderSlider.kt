/*
 * Groups header slider items with their swap time, ratio and section order.
 */
package banner

data class DashboardHeaderSlider(
    val dashboardSectionOrder: Int,
    val departments: List<String>,
    val swapTime: Int,
    val ratio: Double,
    val items: List<DashboardHeaderSliderItem>,
)

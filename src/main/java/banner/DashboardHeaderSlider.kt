package banner

/**
 * Items keep their list order, and equality also compares swapTime and ratio.
 */
data class DashboardHeaderSlider(
    val dashboardSectionOrder: Int,
    val departments: List<Any>,
    val swapTime: Int,
    val ratio: Double,
    val items: List<DashboardHeaderSliderItem>,
)

/*
 * Single image bar record; only its redirect fields are nullable, and the constructor validates no
 * values.
 */
package banner

data class DashboardImageBar(
    val imageUrl: String,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val ratio: Double,
    val dashboardSectionOrder: Int,
    val radius: Int,
    val departments: List<String>
)

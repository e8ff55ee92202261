/*
 * Holds one bubble's image, redirect targets and sizing values as an immutable record with
 * value-based equality.
 */
package banner

data class DashboardBubble(
    val id: Long,
    val departments: List<String>,
    val imageUrl: String,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?,
    val closeButtonType: String,
    val ratio: Double,
    val percentageWidth: Int
)

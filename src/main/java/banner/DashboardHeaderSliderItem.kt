/*
 * One header slider entry; every field except imageUrl is nullable and may be absent.
 */
package banner

data class DashboardHeaderSliderItem(
    val imageUrl: String,
    val navBarImageUrl: String?,
    val backgroundColor: String?,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?,
)

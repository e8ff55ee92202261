/*
 * Holds what the order mini gallery renders; unavailableCount may be null.
 */
package order.products

import app.checkout.cartsheet.MiniGalleryItem

data class OrderProductsMiniGalleryState(
    val items: List<MiniGalleryItem>,
    val totalCount: Int,
    val unavailableCount: Int?,
)

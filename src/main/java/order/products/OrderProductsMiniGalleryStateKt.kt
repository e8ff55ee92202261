/*
 * Turns a list of order detail items into a mini gallery state, converting each item to a gallery
 * entry with its first photo, quantity and enabled flag, alongside the totals.
 */
package order.products

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.checkout.cartsheet.MiniGalleryItem
import com.prirovan.core.data.CoreOrderDetailsItem
import app.data.countItems
import app.data.unavailableCount

@Composable
fun rememberOrderProductsMiniGalleryState(items: List<CoreOrderDetailsItem>): OrderProductsMiniGalleryState {
    // The state is rebuilt only when items no longer equals the previous key; otherwise
    // recompositions reuse the cached state.
    return remember(items) {
        OrderProductsMiniGalleryState(
            items = items.map { it.toMiniGalleryItem() },
            totalCount = items.countItems(),
            unavailableCount = items.unavailableCount
        )
    }
}

/**
 * An empty photo URL is used when the product has no images.
 */
private fun CoreOrderDetailsItem.toMiniGalleryItem(): MiniGalleryItem =
    MiniGalleryItem(
        ref = product,
        photoUrl = product.photos.firstOrNull().orEmpty(),
        quantity = product.quantity,
        enabled = orderItemStatus.enabled
    )

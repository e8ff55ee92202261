package order.products

import androidx.compose.runtime.Composable
import app.checkout.cartsheet.MiniGalleryItem
import app.checkout.cartsheet.ProductSection

/**
 * Passes the state's counts to ProductSection unchanged; a null unavailableCount is forwarded as
 * null.
 */
@Composable
fun OrderProductsMiniGallery(
    state: OrderProductsMiniGalleryState,
    onSeeAllClick: () -> Unit,
    onClickItem: (MiniGalleryItem) -> Unit,
) {
    ProductSection(
        items = state.items,
        totalItems = state.totalCount,
        unavailableItems = state.unavailableCount,
        onSeeAllClick = onSeeAllClick,
        onClickItem = onClickItem,
    )
}

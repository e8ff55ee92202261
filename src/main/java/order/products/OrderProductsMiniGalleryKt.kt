/*
 * Renders the order mini gallery through ProductSection, using the given state.
 */
package order.products

import androidx.compose.runtime.Composable
import app.checkout.cartsheet.MiniGalleryItem
import app.checkout.cartsheet.ProductSection

@Composable
fun OrderProductsMiniGallery(
    state: OrderProductsMiniGalleryState,
    onSeeAllClick: () -> Unit,
    onClickItem: (MiniGalleryItem) -> Unit,
) {
    ProductSection(
        items = state.items,
        count = state.totalCount,
        seeAllCount = state.unavailableCount,
        onSeeAllClick = onSeeAllClick,
        onItemClick = { product -> onClickItem(state.items.first { it.ref === product }) },
    )
}

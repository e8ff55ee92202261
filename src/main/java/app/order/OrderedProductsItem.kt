/*
 * Shows the ordered items in a mini gallery whose state is remembered from the item list. A
 * see-all click hands the whole list to onSeeAll.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import order.products.OrderProductsMiniGallery
import order.products.rememberOrderProductsMiniGalleryState
import com.prirovan.core.data.CoreOrderDetailsItem

internal class OrderedProductsItem(
    private val items: List<CoreOrderDetailsItem>,
    private val onItemClick: (CoreOrderDetailsItem) -> Unit,
    private val onSeeAll: (List<CoreOrderDetailsItem>) -> Unit
) {


    @Composable
        fun LazyItemScope.content() {
        val state = rememberOrderProductsMiniGalleryState(items)
        // A gallery click is mapped back to its order item by reference identity between the
        // item's product and the gallery item's ref. The call to first throws if no item matches.
        OrderProductsMiniGallery(
            state = state,
            onSeeAllClick = {
                seeAllClicked(onSeeAll, items)
            },
            onClickItem = { galleryItem -> onItemClick(items.first { it.product === galleryItem.ref }) }
        )
    }

    private fun seeAllClicked(
        onSeeAll: (List<CoreOrderDetailsItem>) -> Unit,
        orderedItemsSorted: List<CoreOrderDetailsItem>
    ) {
        onSeeAll(orderedItemsSorted)
    }
}

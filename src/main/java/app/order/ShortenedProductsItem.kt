package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.order.PickupPointItem
import com.prirovan.core.data.CoreOrderDetailsItem
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight

internal class ShortenedProductsItem(private val item: CoreOrderDetailsItem,
                             private val list: List<CoreOrderDetailsItem>,
                             private val onSeeAll: (List<CoreOrderDetailsItem>) -> Unit) {


    @Composable
        fun LazyItemScope.content() {
        // An empty url is passed if the product has no image URLs. otherProducts is the list size minus
        // one, so 4 products show 3 others.
        PickupPointItem(url = item.product.photos.firstOrNull().orEmpty(),
            count = list.size - 1,
            onClick = { seeAllClicked(onSeeAll, list) })
        SpacerHeight(8.dp)
    }

    /**
     * Passes the whole list, including item, to onSeeAll.
     */
    private fun seeAllClicked(onSeeAll: (List<CoreOrderDetailsItem>) -> Unit, list: List<CoreOrderDetailsItem>) {
        onSeeAll(list)
    }
}

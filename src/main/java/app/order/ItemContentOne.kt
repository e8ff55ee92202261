/*
 * Compose list item that shows an order's estimated delivery by passing the stored value to
 * showEstimatedDelivery.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.CoreOrderDetailsEstimatedDelivery

internal class ItemContentOne(private val estimatedDelivery: CoreOrderDetailsEstimatedDelivery) {


    @Composable
        fun LazyItemScope.content() {
        showEstimatedDelivery(estimatedDelivery)
    }
}

/*
 * Wraps an estimated delivery value as a lazy-list item that renders it through
 * showEstimatedDelivery.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.EstimatedDelivery

internal class ItemContentOne(private val estimatedDelivery: EstimatedDelivery) {


    @Composable
        fun LazyItemScope.content() {
        showEstimatedDelivery(estimatedDelivery)
    }
}

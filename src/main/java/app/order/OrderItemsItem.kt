package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.media.SpacerHeight
import m2.h_2

/**
 * List item that shows the order steps followed by a fixed spacer.
 */
internal class OrderItemsItem(private val steps: List<OrderDetailsStep>) {


    @Composable
        fun LazyItemScope.content() {
        OrderDetailsStepper(steps = steps)
        SpacerHeight(h_2.r(24))
    }
}

/*
 * Shows the order's stepper steps as a lazy-list item, followed by a fixed 24 dp spacer. The steps
 * list is passed through unchanged.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.media.SpacerHeight
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreOrderDetailsStepperItem

internal class OrderItemsItem(private val steps: List<CoreOrderDetailsStepperItem>) {


    @Composable
        fun LazyItemScope.content() {
        OrderDetailsStepper(items = steps)
        SpacerHeight(24.dp)
    }
}

@file:OptIn(ExperimentalMaterialApi::class)

package app.cart.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.media.Visibility
import com.prirovan.core.data.CoreCartProduct

// Closes the item if it is revealed, otherwise reveals it and reports its id
internal suspend fun SwipeableState<Visibility>.SwipeItemAction(
    onItemSwipe: (Long) -> Unit,
    product: CoreCartProduct,
) {
    if (currentValue == Visibility.Revealed) {
        // When closing, -1L is reported in place of an id, before the animation starts.
        onItemSwipe(-1L)
        animateTo(Visibility.Hidden)
    } else {
        onItemSwipe(product.productCartId)
        animateTo(Visibility.Revealed)
    }
}

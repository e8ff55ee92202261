/*
 * Coordinates swipe-to-reveal list items so that only the item matching openItemId stays revealed,
 * and reports reveal changes to the caller.
 */
package app.cart.product

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.media.Visibility
import app.media.snapToHidden

// Hides this item when another item has been revealed.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRevealEffect(revealState: SwipeableState<Visibility>, openItemId: Long, itemId: Long?) {
    if (itemId != null && revealState.currentValue == Visibility.Revealed && openItemId != itemId) {
        // Keyed on Unit, so the snap runs once while this branch stays in composition.
        LaunchedEffect(Unit) {
            revealState.snapToHidden()
        }
    }
}

// Reports the revealed item, or -1 when the open item gets hidden.
fun notifyItemSwiped(
    revealState: Visibility,
    onItemSwiped: (Long) -> Unit,
    itemId: Long?,
    openItemId: Long
): Boolean {
    if (itemId != null) {
        when {
            revealState == Visibility.Revealed -> onItemSwiped(itemId)
            // For example, with openItemId 5, hiding item 5 reports -1, but hiding item 7 reports
            // nothing.
            revealState == Visibility.Hidden && openItemId == itemId -> onItemSwiped(-1L)
        }
    }
    // Returns true in every case, even when itemId is null.
    return true
}

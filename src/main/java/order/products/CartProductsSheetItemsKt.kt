/*
 * Turns order detail items into the state for the cart products sheet. Each item becomes a sheet
 * item that pairs its product with a mapped status, alongside the total and unavailable counts
 * from the app.data helpers.
 */
package order.products

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.checkout.cartsheet.CartProductsSheetItem
import app.checkout.cartsheet.CartProductsSheetState
import com.prirovan.app.presentation.checkout.gallery.CartProductsSheetItemStatus
import com.prirovan.core.data.CoreOrderDetailsItem
import com.prirovan.core.data.CoreOrderItemStatus
import app.data.countItems
import app.data.unavailableCount

@Composable
fun rememberCartProductsSheetItems(items: List<CoreOrderDetailsItem>): CartProductsSheetState {
    // remember is keyed on items, so the state is rebuilt only when a list arrives that is not
    // equal to the previous one.
    return remember(items) {
        CartProductsSheetState(
            items = items.map { it.toCartProductsSheetItem() },
            totalCount = items.countItems(),
            unavailableCount = items.unavailableCount
        )
    }
}

private fun CoreOrderDetailsItem.toCartProductsSheetItem(): CartProductsSheetItem =
    CartProductsSheetItem(product, orderItemStatus.toCartProductsSheetItemStatus())

/**
 * Because it is used as an expression, this when must cover every status, so any new
 * CoreOrderItemStatus value needs a branch here.
 */
private fun CoreOrderItemStatus.toCartProductsSheetItemStatus() = when (this) {
    CoreOrderItemStatus.AVAILABLE -> CartProductsSheetItemStatus.AVAILABLE
    CoreOrderItemStatus.UNAVAILABLE -> CartProductsSheetItemStatus.UNAVAILABLE
    CoreOrderItemStatus.PARTIALLY_RETURNED -> CartProductsSheetItemStatus.PARTIALLY_RETURNED
    CoreOrderItemStatus.RETURNED -> CartProductsSheetItemStatus.RETURNED
}

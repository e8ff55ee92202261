/*
 * Turns a product list into sheet state, marking every item AVAILABLE and leaving unavailableCount
 * null, so this path never shows the unavailable caption.
 */
package app.checkout.cartsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.prirovan.app.presentation.checkout.gallery.CartProductsSheetItemStatus
import com.prirovan.core.data.CoreCartProduct

@Composable
fun rememberCartProductsSheetState(products: List<CoreCartProduct>): CartProductsSheetState {
    // Keyed on products, so the state is rebuilt only when a non-equal list arrives; totalCount
    // sums quantities, e.g. quantities 2 and 3 give 5, not the row count of 2.
    return remember(products) {
        CartProductsSheetState(
            items = products.map { product ->
                CartProductsSheetItem(
                    product = product,
                    status = CartProductsSheetItemStatus.AVAILABLE
                )
            },
            totalCount = products.sumOf { it.quantity },
            unavailableCount = null,
        )
    }
}

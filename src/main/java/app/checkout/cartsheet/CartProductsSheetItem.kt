/*
 * Pairs a cart product with its sheet status, which decides how the row is drawn.
 */
package app.checkout.cartsheet

import com.prirovan.app.presentation.checkout.gallery.CartProductsSheetItemStatus
import com.prirovan.core.data.CoreCartProduct

data class CartProductsSheetItem(
    val product: CoreCartProduct,
    val status: CartProductsSheetItemStatus
)

/*
 * Holds the sheet's rows, its summed item count and its optional unavailable count.
 */
package app.checkout.cartsheet

data class CartProductsSheetState(
    val items: List<CartProductsSheetItem>,
    val totalCount: Int,
    val unavailableCount: Int?,
)

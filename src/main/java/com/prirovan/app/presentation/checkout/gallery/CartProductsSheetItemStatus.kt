/*
 * Item states for the cart sheet; only AVAILABLE is enabled.
 */
package com.prirovan.app.presentation.checkout.gallery

enum class CartProductsSheetItemStatus(val enabled: Boolean) {
    UNAVAILABLE(false),
    AVAILABLE(true),
    PARTIALLY_RETURNED(false),
    RETURNED(false)
}

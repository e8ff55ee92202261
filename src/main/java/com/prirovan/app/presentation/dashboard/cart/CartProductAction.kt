/*
 * Checks whether a cart product takes part in the cart's current action.
 */
package com.prirovan.app.presentation.dashboard.cart

import com.prirovan.core.data.CoreCartProduct

fun CoreCartProduct.isActionForProduct(
        action: CartViewModel.CartActionState
    ): Boolean {
        // No action matches every product, selected-product processing matches only the listed
        // cart ids, and any other state matches none.
        return when (action) {
            is CartViewModel.CartActionState.None -> true
            is CartViewModel.CartActionState.ActionProcessingSelectedProducts ->
                action.cartItemIds.contains(productCartId) == true

            else -> false
        }
    }

/*
 * Stores an updated cart in the view model, then republishes the cart UI state from it.
 */
package com.prirovan.app.presentation.dashboard.cart

import com.prirovan.core.data.CoreCart

class CartUpdateCollector(private val viewModel: CartViewModel) {
    suspend fun invokeWithCart(cart: CoreCart) {
        viewModel.setCart(cart)
        // Reads back the stored cart rather than the argument, and shows Empty if it is null.
        viewModel.cartUiStateFlow.value = viewModel.cart?.let { viewModel.buildUiStateFrom(it) }
            ?: CartViewModel.CartUiState.Empty
    }
}

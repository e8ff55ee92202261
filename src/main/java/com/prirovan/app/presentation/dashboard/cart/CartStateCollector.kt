/*
 * Publishes a shipping state to the view model and shows Loading whenever a null state arrives.
 */
package com.prirovan.app.presentation.dashboard.cart

import cart.CartShippingState

class CartStateCollector(private val viewModel: CartViewModel) {
    suspend fun invokeWithState(state: CartShippingState?) {
        viewModel.shippingState.value = state ?: CartShippingState.Loading
    }
}

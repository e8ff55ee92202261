/*
 * Gathers checkout data by starting three view-model use cases as async jobs in the caller's
 * scope.
 */
package com.prirovan.app.presentation.dashboard.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class CheckoutDataLoader(private val viewModel: CartViewModel) {
    // Fetches the cart, refreshes the customer and initializes checkout concurrently.
    suspend fun load(scope: CoroutineScope): List<Any?> {
        val cartDeferred = scope.async { viewModel.getCartUseCase.fetchCart() }
        val userDeferred = scope.async { viewModel.refreshUserUseCase.refreshUser() }
        val checkoutDeferred = scope.async { viewModel.initializeCheckoutUseCase.initializeCheckout() }
        // Results come back in argument order (cart, user, checkout), and awaitAll throws as soon
        // as any one of them fails.
        return awaitAll(cartDeferred, userDeferred, checkoutDeferred)
    }
}

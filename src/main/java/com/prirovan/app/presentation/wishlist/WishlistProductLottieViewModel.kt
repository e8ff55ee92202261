/*
 * Turns the use case's per-product stream into UI statuses for the Lottie icon. Each
 * PaymentOutcome emitted for a product id maps to one ProductOnWishlistUiStatus, held in a
 * StateFlow scoped to the view model.
 */
package com.prirovan.app.presentation.wishlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.payment.flow2.PaymentOutcome
import app.wishlist5.WishlistObserveProductUseCase

class WishlistProductLottieViewModel(
    private val observeProductOnWishlistUseCase: WishlistObserveProductUseCase,
) : ViewModel() {

    /**
     * Lazily starts collecting on the first subscriber and keeps going until viewModelScope ends;
     * Idle is the value until the first emission.
     */
    fun observeProductOnWishlist(productId: Long): StateFlow<ProductOnWishlistUiStatus> {
        return observeProductOnWishlistUseCase
            .observeProduct(productId)
            .map { mapToUiStatus(it) }
            .stateIn(viewModelScope, SharingStarted.Lazily, ProductOnWishlistUiStatus.Idle)
    }

    /**
     * Step.Confirm and Decision.Reject both give Idle, so the icon shows them the same way.
     */
    private fun mapToUiStatus(outcome: PaymentOutcome): ProductOnWishlistUiStatus =
        when (outcome) {
            is PaymentOutcome.Step.Confirm -> ProductOnWishlistUiStatus.Idle
            is PaymentOutcome.Step.Cancel -> ProductOnWishlistUiStatus.Added
            is PaymentOutcome.Decision.Accept -> ProductOnWishlistUiStatus.Adding
            is PaymentOutcome.Decision.Defer -> ProductOnWishlistUiStatus.Removing
            is PaymentOutcome.Decision.Reject -> ProductOnWishlistUiStatus.Idle
        }
}

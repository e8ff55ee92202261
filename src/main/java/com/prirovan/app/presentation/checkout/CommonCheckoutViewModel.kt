/*
 * Turns checkout and payment outcomes into one-off CheckoutEffect events for the UI. The
 * create-order state flow from checkoutManager passes through handleAction, which emits error
 * effects and resets validation errors to None. Payment results from orderPaymentManager pass
 * through handleState, which reports to analytics and emits navigation effects. Both flows are
 * collected in viewModelScope and emit into the same events flow.
 */
package com.prirovan.app.presentation.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.CheckoutAnalyticsTracker
import app.checkout2.CheckoutViewModel
import app.checkout2.CreateOrderState
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.core.data.net.error.ValidationError
import app.error.LppError
import app.presentation.utils.ValidationMessages.getFirstErrorRes
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.payment.selection.PaymentOrderResult

/**
 * Base ViewModel for handling checkout state and effects
 */
open class CommonCheckoutViewModel(
    protected val checkoutManager: CheckoutViewModel,
    private val checkoutManagerAnalytics: CheckoutAnalyticsTracker,
    orderPaymentManager: OrderPaymentManager,
) : ViewModel() {

    /**
     * Has no replay or buffer, so emit suspends until every collector takes the value, and effects
     * emitted while nothing collects are lost.
     */
    protected val events = MutableSharedFlow<CheckoutEffect>()

    /**
     * Checkout effects emitted by this ViewModel
     */
    val sharedEvents: SharedFlow<CheckoutEffect> = events.asSharedFlow()

    /**
     * Create order state of the checkout manager, with errors turned into effects
     */
    val state: StateFlow<CreateOrderState> = checkoutManager.getCreateOrderStateFlow()
        .map { handleAction(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CreateOrderState.None)

    init {
        // launchIn starts collecting at construction. map is used only for handleState's
        // suspending side effects, and its Unit results are discarded.
        orderPaymentManager.eventFlow
            .map { handleState(it) }
            .launchIn(viewModelScope)
    }


    /**
     * Turns payment order results into navigation effects
     */
    private suspend fun handleState(result: PaymentOrderResult) {
        // Completed and Error both report to analytics before emitting, while Aborted only
        // navigates home.
        when (result) {
            is PaymentOrderResult.Completed -> {
                checkoutManagerAnalytics.onPaymentStateChanged(result)
                events.emit(CheckoutEffect.NavToCheckoutSummarySuccess(result.isCashOnDelivery))
            }
            is PaymentOrderResult.Aborted -> events.emit(CheckoutEffect.NavToHome)
            is PaymentOrderResult.Error -> {
                checkoutManagerAnalytics.onPaymentStateChanged(result)
                events.emit(CheckoutEffect.NavToHome)
            }
        }
    }

    /**
     * Handles any error when placing order
     */
    private suspend fun handleAction(action: CreateOrderState): CreateOrderState {
        if (action is CreateOrderState.CreateOrderError) {
            when (val error = action.error) {
                is LppError.LppHttpValidationError -> {
                    if (error.validations.contains(ValidationError.INVALID_BILLING_REGION)) {
                        // Sends the user to the billing address with the summary's current
                        // address, or null if there is no summary value, plus the first validation
                        // message.
                        events.emit(CheckoutEffect.NavToBillingAddress(
                            checkoutManager.getSummary().value?.billingAddress,
                            error.getFirstErrorRes()
                        ))
                        return CreateOrderState.None
                    }

                    events.emit(CheckoutEffect.CheckoutError(error.getFirstErrorRes()))
                    // Validation errors reach state as None, so only the emitted effect reports
                    // them.
                    return CreateOrderState.None
                }
                // A null error emits nothing, and the error state passes through unchanged.
                null -> {}
                else -> {
                    // Unlike validation errors, other errors also stay in state as
                    // CreateOrderError through the return below.
                    events.emit(CheckoutEffect.CheckoutError(error.getErrorRes()))
                }
            }

        }
        // Non-error states pass through unchanged.
        return action
    }
}

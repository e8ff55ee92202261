package app.payment.ui

import kotlinx.coroutines.flow.StateFlow

interface PaymentViewModel {
    val state: StateFlow<PaymentViewState>
    fun refresh()
    fun onAcceptTerms()

    /**
     * Sealed, so PaymentContent's when stays exhaustive. Only ShowPayment carries data: the
     * redirect URL the view opens.
     */
    sealed interface PaymentViewState {
        data object Error : PaymentViewState
        data object Loading : PaymentViewState
        data object Unavailable : PaymentViewState
        data object ShowTerms : PaymentViewState
        data class ShowPayment(val redirectUrl: String) : PaymentViewState
    }
}

package app.payment.ui

import kotlinx.coroutines.flow.StateFlow

interface PaymentViewModel {
    val state: StateFlow<PaymentViewState>

    fun refresh()
    fun acceptTerms()

    /**
     * Only ShowPaymentState carries data: the redirect URL the view opens.
     */
    sealed interface PaymentViewState {
        object LoadingState : PaymentViewState
        object UnavailableState : PaymentViewState
        object ShowTermsState : PaymentViewState
        data class ShowPaymentState(val redirectUrl: String) : PaymentViewState
        object ErrorState : PaymentViewState
    }
}

package redirect

import urlhandler.UrlMatch

/**
 * The provider's page redirected to the continue URL (open) or to the cancel URL (close).
 */
sealed interface PaymentUiEvent : UrlMatch {
    data class PaymentOpenEvent(val url: String) : PaymentUiEvent

    data class PaymentCloseEvent(val url: String) : PaymentUiEvent
}

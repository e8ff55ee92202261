package app.payment.model

/**
 * Whether a payment is running, and for which order.
 */
sealed interface PaymentState {
    object Idle : PaymentState

    data class Running(val orderId: String) : PaymentState
}

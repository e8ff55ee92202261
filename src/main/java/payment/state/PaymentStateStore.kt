package payment.state

import app.payment.model.PaymentOutcome
import app.payment.model.PaymentState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs one payment at a time in the background and reports its state and outcome.
 */
interface PaymentStateStore {
    val state: StateFlow<PaymentState>

    val events: SharedFlow<PaymentOutcome>

    fun cancel()

    fun startPayment(orderId: String, paymentRunner: suspend () -> PaymentOutcome)
}

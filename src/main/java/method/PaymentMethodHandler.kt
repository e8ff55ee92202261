package method

import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.model.PaymentOutcome

/**
 * A payment method offered for an order: its teaser and config, and paying the order with it.
 */
interface PaymentMethodHandler {
    val paymentMethodVital: PaymentMethodVital

    suspend fun execute(orderId: String, paymentData: PaymentDataReceived): PaymentOutcome
}

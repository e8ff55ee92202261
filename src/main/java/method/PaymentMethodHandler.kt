package method

import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome

/**
 * A payment method that pays the order itself.
 */
interface PaymentMethodHandler : AuthToken2 {
    suspend fun execute(orderId: String, paymentData: PaymentDataReceived): PaymentOutcome
}

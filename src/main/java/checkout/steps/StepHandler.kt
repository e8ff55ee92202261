package checkout.steps

import app.payment.model.Order
import app.payment.model.PaymentAction
import payment2.NewPayUPaymentData

/**
 * Creates the order's PayU payment for the chosen PayU data.
 */
interface StepHandler {
    suspend fun handleStep(paymentData: NewPayUPaymentData, order: Order): PaymentAction
}

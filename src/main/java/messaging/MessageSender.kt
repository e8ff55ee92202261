package messaging

import app.payment.model.Order
import app.payment.model.PaymentAction
import payment.payu.PaymentData

/** Creates an order's PayU payment with a token the provider gave (Google Pay). */
interface MessageSender {
    suspend fun send(paymentData: PaymentData, order: Order, authorizationCode: String): PaymentAction
}

package payment.source

import app.payment.model.Order
import app.payment.model.PaymentAction
import auth.result.AuthToken
import auth.result.PaymentMethodOption

/** The back end's PayPal (Braintree) checkout: the client token of an order's payment session, and its payment. */
interface PaymentSource {
    suspend fun getOrderPaymentSession(paymentMethod: PaymentMethodOption, order: Order): String

    suspend fun createOrderPayment(paymentMethod: PaymentMethodOption, order: Order, payPalAuthentication: AuthToken): PaymentAction
}

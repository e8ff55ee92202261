package checkout.callbacks

import app.payment.model.Order
import app.payment.model.PaymentAction
import klarna.teaser.OrderPaymentContext

/**
 * Kotlin form of RequestHandler.java (its implementer overrides suspend functions): the pay-later
 * session's client token, and the order payment made with the authorization token.
 */
interface RequestHandler {
    suspend fun process(context: OrderPaymentContext, order: Order): String

    suspend fun processNamed(context: OrderPaymentContext, order: Order, name: String): PaymentAction
}

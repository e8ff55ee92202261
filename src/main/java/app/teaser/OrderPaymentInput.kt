package app.teaser

import app.payment.model.IdProvider

/**
 * A payment method's id that also gives the payment method sent when the order payment is created.
 */
interface OrderPaymentInput : IdProvider {
    val payload: String
}

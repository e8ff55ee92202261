package klarna.teaser

import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType
import app.teaser.OrderPaymentInput

/**
 * The pay-later (IxveNex) method's code: the back end's payment method id, used for its session,
 * its order payment and analytics (no one-click).
 */
object OrderPaymentContext : OrderPaymentInput, OneClickFlag {
    override fun getId(): String = PaymentMethodType.KLARNA.code

    override val payload: String get() = id

    override fun isEnabled(): Boolean = false
}

package app.payment.belneTra

import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType
import app.teaser.OrderPaymentInput

/**
 * The BelneTra method's code: the back end's payment method id, sent as the order's payment method
 * and named in analytics (no one-click).
 */
object BelneTraMethodType : OrderPaymentInput, OneClickFlag {
    override fun getId(): String = PaymentMethodType.PAY_PO.code

    override val payload: String get() = id

    override fun isEnabled(): Boolean = false
}

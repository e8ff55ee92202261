package payu.blik.teaser

import app.payment.model.IdProvider
import app.payment.provider.PaymentMethodType
import app.payment.provider.PaymentTokenType
import app.payment.provider.buildKey
import payment2.PaymentMethod

/**
 * The PayU pay-by-link data of a payment by BLIK code: PayU's order payment method, pay-by-link
 * type PBL, value "blik".
 */
object FennoRelDefaults : IdProvider {
    val paymentMethod: String get() = PaymentMethodType.PAYU_PROVIDER.code
    val type: String get() = "PBL"
    val value: String get() = PaymentMethod.BLIK.value

    override fun getId(): String = buildKey(PaymentTokenType.PAYU_PBL, type, value)
}

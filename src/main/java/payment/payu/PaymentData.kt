package payment.payu

import app.payment.provider.PaymentMethodType
import payment2.PaymentMethod

/** PayU's data of a Google Pay payment: PayU's method, the pay-by-link type and Google Pay's value. */
object PaymentData {
    fun paymentMethod(): String = PaymentMethodType.PAYU_PROVIDER.code

    fun type(): String = "PBL"

    fun value(): String = PaymentMethod.GOOGLE_PAY.value
}

package payment.teaser

import app.payment.model.IdProvider
import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType

/** The config of PayU's Google Pay pay-by-link: its method code. */
object PayuGooglePayPblDescriptor : IdProvider {
    override fun getId(): String = PaymentMethodType.PAYU_GOOGLE_PAY_PBL.code
}

/** Google Pay's analytics flag: no one-click. */
object PayuGooglePayPblLayout : OneClickFlag {
    override fun isEnabled(): Boolean = false

    override fun getId(): String = PaymentMethodType.PAYU_GOOGLE_PAY_PBL.code
}

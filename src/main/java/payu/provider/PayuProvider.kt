package payu.provider

import app.payment.model.IdProvider
import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType

/** A PayU provider, named by the back end's code for it (payments/methods/{code}). */
interface PayuProvider {
    val code: String
}

/** The PayU provider's config in its method's vital. */
interface PayuProviderConfig : PayuProvider, IdProvider

/** The PayU provider's method code (lpp_newpayu). */
class PayuMethodCode private constructor() : PayuProviderConfig {
    override val code: String get() = PaymentMethodType.PAYU_PROVIDER.code

    override fun getId(): String = code

    companion object {
        val instance = PayuMethodCode()
    }
}

/** The PayU provider's analytics id; it has no one-click. */
class PayuAnalytics private constructor() : OneClickFlag {
    override fun isEnabled(): Boolean = false

    override fun getId(): String = PaymentMethodType.PAYU_PROVIDER.code

    companion object {
        val instance = PayuAnalytics()
    }
}

package braintree

import app.payment.model.IdProvider
import app.payment.provider.PaymentMethodType
import app.payment6.PaymentMethod2

/** A saved PayPal account (Braintree vault): the back end's PayPal method, under the vault's own method code. */
object BraintreeConfig : IdProvider {
    val paymentMethod: String get() = PaymentMethod2.PAYPAL.code

    val methodCode: String get() = paymentMethod

    override fun getId(): String = PaymentMethodType.BRAINTREE_PAYPAL_VAULT.code
}

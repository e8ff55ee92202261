/*
 * Provider backed by a fixed list. Lookups scan it in order and take the first method whose teaser
 * id matches.
 */
package payments.methods

import app.payment.model.PaymentRequest
import method.AuthToken2
import method.PaymentMethodHandler

class ScopedPaymentMethodProvider(
    override val scope: PaymentRequest,
    private val paymentMethods: List<AuthToken2>
) : PaymentMethodProvider {
    override fun findPaymentMethod(teaserId: String): AuthToken2? =
        paymentMethods.firstOrNull { it.paymentMethodVital.teaser.id == teaserId }

    /**
     * This returns null when nothing matches, and also when the first match is not a
     * PaymentMethodHandler, even if a later method would be.
     */
    override fun findCardPaymentMethod(teaserId: String): PaymentMethodHandler? =
        findPaymentMethod(teaserId) as? PaymentMethodHandler

    override fun getPaymentMethods(): List<AuthToken2> = paymentMethods
}

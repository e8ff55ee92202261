/*
 * Contract for payment methods tied to one PaymentRequest, looked up by teaser id or listed whole.
 */
package payments.methods

import app.payment.model.PaymentRequest
import method.AuthToken2
import method.PaymentMethodHandler

interface PaymentMethodProvider {
    val scope: PaymentRequest
    fun findPaymentMethod(teaserId: String): AuthToken2?
    fun findCardPaymentMethod(teaserId: String): PaymentMethodHandler?
    fun getPaymentMethods(): List<AuthToken2>

    companion object {
        // The fallback provider has an empty list, so every lookup on it returns null.
        fun create(scope: PaymentRequest): PaymentMethodProvider =
            ScopedPaymentMethodProvider(scope, emptyList())
    }
}

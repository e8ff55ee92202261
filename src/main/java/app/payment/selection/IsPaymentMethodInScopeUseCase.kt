/*
 * Tells whether a payment method's id is among the teasers loaded for a request.
 */
package app.payment.selection

import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod

class IsPaymentMethodInScopeUseCase(
    private val paymentDomain: FeatureFlags
) {
    fun isPaymentMethodInScope(
        scope: PaymentRequest?,
        paymentMethod: PaymentMethod
    ): Boolean {
        return when {
            // A null request counts as out of scope, and no teasers are loaded for it.
            scope != null -> paymentDomain.loadTeasers(scope).contains(paymentMethod.id)
            else -> false
        }
    }
}

/*
 * Returns the label string stored for a payment method's id within a request; the result may be
 * null, which callers must handle.
 */
package app.payment.selection

import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod

class GetPaymentMethodKeyUseCase(private val paymentDomain: FeatureFlags) {
    fun getPaymentMethodKey(paymentScope: PaymentRequest, paymentMethod: PaymentMethod): String? {
        return paymentDomain.getTeaserLabel(paymentScope, paymentMethod.id)
    }
}

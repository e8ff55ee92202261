package app.payment.selection

import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod

class GetPaymentMethodKeyUseCase(private val paymentDomain: FeatureFlags) {
    /**
     * The key comes from the payment domain for this scope and method id.
     */
    fun getPaymentMethodKey(scope: PaymentRequest, paymentMethod: PaymentMethod): String {
        return paymentDomain.paymentMethodKey(scope, paymentMethod.id)
    }
}

/*
 * Fetches the flag stored for a method id within a request and converts it to analytics, giving
 * null when the lookup yields nothing.
 */
package app.payment.selection

import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethodAnalytics

class GetPaymentMethodAnalyticsUseCase(private val paymentDomain: FeatureFlags) {
    fun getPaymentMethodAnalytics(paymentScope: PaymentRequest, id: String): PaymentMethodAnalytics? {
        return paymentDomain.getTeaserAmount(paymentScope, id)?.toPaymentMethodAnalytics()
    }
}

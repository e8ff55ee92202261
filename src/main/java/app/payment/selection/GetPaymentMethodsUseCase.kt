/*
 * Lists every PaymentItem among a request's loaded teasers as a PaymentMethod with analytics per
 * item. Unlike LoadPaymentMethodsUseCase, it neither refreshes state first nor throws on an empty
 * collection.
 */
package app.payment.selection

import app.payment.model.PaymentItem
import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod

class GetPaymentMethodsUseCase(
    private val paymentDomain: FeatureFlags,
    private val getPaymentMethodAnalyticsUseCase: GetPaymentMethodAnalyticsUseCase
) {
    fun getPaymentMethods(paymentScope: PaymentRequest): List<PaymentMethod> {
        return paymentDomain.loadTeasers(paymentScope)
            .getAll()
            .filterIsInstance<PaymentItem>()
            .map { item: PaymentItem ->
                val paymentMethodAnalytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(paymentScope, item.id)
                item.toPaymentMethod(paymentMethodAnalytics)
            }
    }
}

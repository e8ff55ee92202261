/*
 * Refreshes state for one order request, then loads its teasers and maps every PaymentItem to a
 * PaymentMethod with analytics, throwing when the collection is empty.
 */
package app.payment.selection

import app.error.LppError
import app.payment.model.PaymentItem
import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.net.error.LppException

class LoadPaymentMethodsUseCase(
    private val paymentDomain: FeatureFlags,
    private val getPaymentMethodAnalyticsUseCase: GetPaymentMethodAnalyticsUseCase
) {
    suspend fun loadPaymentMethods(scope: PaymentRequest.OrderPaymentRequest): List<PaymentMethod> {
        // The refresh is keyed by this single request with a null value, and it finishes before
        // the teasers are read.
        paymentDomain.refreshState(mapOf(scope to null))
        val paymentItemRepository = paymentDomain.loadTeasers(scope)
        // An empty collection throws NoPaymentMethodsFound; one holding only non-PaymentItem
        // entries passes here and yields an empty list.
        if (paymentItemRepository.isEmpty) {
            throw LppException(LppError.NoPaymentMethodsFound)
        }

        val paymentMethods = paymentItemRepository.getAll().filterIsInstance<PaymentItem>().map { item: PaymentItem ->
            val paymentMethodAnalytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(scope, item.id)
            item.toPaymentMethod(paymentMethodAnalytics)
        }

        return paymentMethods
    }
}

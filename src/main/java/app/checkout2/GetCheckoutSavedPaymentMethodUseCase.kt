/*
 * Resolves the saved payment method for one delivery method. It takes the cached id, rebuilds the
 * payment request from the delivery method and cart, and looks the id up among that request's
 * teasers.
 */
package app.checkout2

import app.cache3.CacheRepository
import app.payment.selection.GetPaymentMethodAnalyticsUseCase
import app.payment.selection.toCartDeliveryScope
import app.payment.selection.toPaymentMethod
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreDeliveryMethod

class GetCheckoutSavedPaymentMethodUseCase(
    private val paymentDomain: FeatureFlags,
    private val checkoutSavedDataRepository: CacheRepository,
    private val getPaymentMethodAnalyticsUseCase: GetPaymentMethodAnalyticsUseCase
) {
    fun getPaymentMethod(
        deliveryMethod: CoreDeliveryMethod,
        cart: CoreCart,
    ): PaymentMethod? {
        val savedPaymentMethodId = checkoutSavedDataRepository.getPickupPointTypes() ?: return null
        val paymentRequest = deliveryMethod.toCartDeliveryScope(cart)
        // Returns null when no id is cached or the id is not among the current teasers; analytics
        // are fetched only once a teaser is found.
        return paymentDomain.loadTeasers(paymentRequest)
            .findById(savedPaymentMethodId.id)
            ?.toPaymentMethod(
                analytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(
                    paymentScope = paymentRequest,
                    id = savedPaymentMethodId.id
                )
            )
    }
}

/*
 * Registry that returns the provider whose scope id equals the request's id, or an empty one.
 */
package payments.methods

import app.payment.model.PaymentRequest

class ScopeKeyedPaymentMethodProviders(
    paymentMethodCollections: List<PaymentMethodProvider>
) : PaymentMethodProviderRegistry {
    /**
     * associateBy keeps the last provider when scope ids repeat.
     */
    private val providersByScopeId: Map<String, PaymentMethodProvider> =
        paymentMethodCollections.associateBy { it.scope.id }

    override fun getProvider(scope: PaymentRequest): PaymentMethodProvider =
        providersByScopeId[scope.id] ?: PaymentMethodProvider.create(scope)
}

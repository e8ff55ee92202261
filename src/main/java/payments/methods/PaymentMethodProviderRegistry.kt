package payments.methods

import app.payment.model.PaymentRequest

/**
 * The loaded payment methods, one provider per payment scope.
 */
interface PaymentMethodProviderRegistry {
    fun getProvider(scope: PaymentRequest): PaymentMethodProvider

    companion object {
        fun empty(): ScopeKeyedPaymentMethodProviders = ScopeKeyedPaymentMethodProviders(emptyList())
    }
}

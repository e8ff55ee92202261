/*
 * Builds a BraintreePayPalVaultProvider from the shared container and the payment API. It wraps
 * the API in an API-backed repository, then in a service, and passes that service to the provider
 * as its repository.
 */
package app.payu.wiring

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import braintree2.BraintreePayPalVaultProvider
import paypal.payment.BraintreePayPalVaultApiRepository
import paypal.payment.BraintreePayPalVaultService
import vault.BraintreePayPalVaultRepository

object PaymentFactory {
    fun create(
        commonContainer: PaymentContainer,
        paymentApi: PaymentApi
    ): BraintreePayPalVaultProvider {
        return BraintreePayPalVaultProvider(
            commonContainer = commonContainer,
            braintreePayPalVaultRepository = createHandler(paymentApi),
        )
    }

    /**
     * The service itself has the BraintreePayPalVaultRepository type, so it is injected where the
     * provider expects a repository.
     */
    private fun createHandler(paymentApi: PaymentApi): BraintreePayPalVaultRepository {
        return BraintreePayPalVaultService(braintreePayPalVaultRepository = BraintreePayPalVaultApiRepository(paymentApi))
    }
}

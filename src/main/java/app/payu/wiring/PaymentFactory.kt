/*
 * Builds a BraintreePayPalVaultProvider from the shared container and a repository that calls the
 * payment API directly. create is the only public entry point, and createHandler supplies the
 * repository it passes on.
 */
package app.payu.wiring

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import braintree2.BraintreePayPalVaultProvider
import paypal.payment.BraintreePayPalVaultApiRepository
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
     * Each call builds a new repository, so every provider made by create gets its own instance.
     */
    private fun createHandler(paymentApi: PaymentApi): BraintreePayPalVaultRepository {
        // HELD OUT (the service's token cache, app.cache2.CacheFacade, is P5's):
        // return BraintreePayPalVaultService(braintreePayPalVaultRepository = BraintreePayPalVaultApiRepository(paymentApi))
        return BraintreePayPalVaultApiRepository(paymentApi)
    }
}

/*
 * Wraps another BraintreePayPalVaultRepository and forwards both calls to it unchanged, adding
 * only handling around requestMutex. Token fetches run inside its withLock, and a failed order
 * payment clears it.
 */
package paypal.payment

import app.cache2.CacheFacade
import app.payment.model.Order
import app.payment.model.PaymentAction
import braintree.BraintreeConfig
import braintree.PayPalVaultToken
import vault.BraintreePayPalVaultRepository

class BraintreePayPalVaultService(
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository,
): BraintreePayPalVaultRepository {

    /**
     * Shared by both methods and the only state this class keeps.
     */
    private val requestMutex = CacheFacade()

    override suspend fun getPaymentTokens(
        config: BraintreeConfig
    ): List<PayPalVaultToken> = requestMutex.withLock {
        braintreePayPalVaultRepository.getPaymentTokens(config)
    }

    override suspend fun createOrderPayment(
        config: BraintreeConfig,
        order: Order,
        token: PayPalVaultToken
    ): PaymentAction {
        // Catches every Throwable, cancellation included, so requestMutex is cleared on any
        // failure. The same throwable is then rethrown unchanged.
        try {
            return braintreePayPalVaultRepository.createOrderPayment(config, order, token)
        } catch (throwable: Throwable) {
            requestMutex.clear()
            throw throwable
        }
    }
}

package braintree2

import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import app.vault.VaultPaymentHandler
import hd.PaymentMethodHandler
import payment.await.PaymentMethodProvider
import tc.BraintreeConfig
import tc.VaultCallback
import tc.VaultRequest
import xc.BraintreePayPalVaultRepository

/**
 * Provides a PayPal vault payment handler through Braintree, but only when a stored vault token
 * exists.
 */
internal class BraintreePayPalVaultProvider(
    private val commonContainer: PaymentContainer,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository
) : PaymentMethodProvider {

    private val vaultEnvironment: BraintreeConfig = BraintreeConfig

    /**
     * Accepts only requests whose method equals the BraintreeConfig method code.
     */
    override fun isCompatible(paymentMethod: PaymentMethodReceived): Boolean {
        return vaultEnvironment.methodCode == paymentMethod.method
    }

    override suspend fun createPaymentMethod(
        paymentRequest: PaymentMethodReceived
    ): PaymentMethodHandler? {
        // Only the first stored token is used. With no tokens, no handler is created and null is
        // returned.
        val paymentType = braintreePayPalVaultRepository.getVaultTokens(vaultEnvironment).firstOrNull()
            ?: return null

        return VaultPaymentHandler(
            vitals = PaymentMethodVital(
                description = vaultEnvironment,
                request = VaultRequest(
                    accountType = PaymentMethodType.BRAINTREE_PAYPAL_VAULT.code,
                    title = paymentRequest.title,
                    configuration = commonContainer.teaserResources.config.valueAs<Int?>(),
                    trackingKey = paymentRequest.trackingKey,
                    paymentMethodRef = paymentRequest.paymentMethodRef,
                    analytic = commonContainer.teaserResources.analytic.valueAs<Int?>(),
                    addToVault = paymentRequest.addToVault,
                    payToken = paymentType.token
                ),
                callback = VaultCallback
            ),
            container = commonContainer,
            repository = braintreePayPalVaultRepository
        )
    }
}

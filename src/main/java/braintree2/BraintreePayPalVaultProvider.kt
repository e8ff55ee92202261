/*
 * Offers a vaulted Braintree PayPal payment method when a stored token exists. canHandle matches
 * the incoming method code against BraintreeConfig, and awaitToken reads tokens from the
 * repository and wraps the first one in a VaultPaymentHandler whose teaser mixes request fields
 * with container resources.
 */
package braintree2

import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import app.vault.VaultPaymentHandler
import method.PaymentMethodHandler
import payment.await.PaymentMethodProvider
import braintree.BraintreeConfig
import app.payment.braintree.VaultCallback
import app.payment.braintree.VaultRequest
import vault.BraintreePayPalVaultRepository

class BraintreePayPalVaultProvider(
    private val commonContainer: PaymentContainer,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository
) : PaymentMethodProvider {

    private val vaultEnvironment: BraintreeConfig = BraintreeConfig

    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean {
        return vaultEnvironment.methodCode == paymentMethod.method
    }

    override suspend fun awaitToken(
        paymentRequest: PaymentMethodReceived
    ): PaymentMethodHandler? {
        // Only the first stored token is used; with no tokens the provider returns null and offers
        // no handler.
        val paymentType = braintreePayPalVaultRepository.getPaymentTokens(vaultEnvironment).firstOrNull()
            ?: return null

        return VaultPaymentHandler(
            paymentMethodVital = PaymentMethodVital(
                config = vaultEnvironment,
                teaser = VaultRequest(
                    id = PaymentMethodType.BRAINTREE_PAYPAL_VAULT.code,
                    title = paymentRequest.title,
                    titleRes = commonContainer.teaserResources.titles.braintreePaypalVault as? Int,
                    disabled = paymentRequest.disabled,
                    logo = paymentRequest.logo,
                    logoRes = commonContainer.teaserResources.logos.braintreePaypalVault as? Int,
                    amountCondition = paymentRequest.amountCondition,
                    email = paymentType.email
                ),
                analytic = VaultCallback
            ),
            commonContainer = commonContainer,
            braintreePayPalVaultRepository = braintreePayPalVaultRepository
        )
    }
}

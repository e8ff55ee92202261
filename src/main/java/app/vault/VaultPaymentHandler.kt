/*
 * Pays with a saved PayPal account through Braintree. execute hands the checkout to the shared
 * payment bus together with a factory lambda, so a BraintreePayPalVaultProcessor is built only
 * when the bus invokes it. validate checks the PayPal terms flag in the pre-payment data.
 */
package app.vault

import braintree.BraintreeConfig
import app.payment.braintree.VaultRequest
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.filter.FilterUtils
import app.payment.handlers.PaymentMethodCheckHandler
import app.payment.model.PrePaymentDataReceived
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.paypal.BraintreePayPalVaultProcessor
import vault.BraintreePayPalVaultRepository

class VaultPaymentHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository,
) : PaymentMethodHandler, PaymentMethodCheckHandler {

    /**
     * checkoutId is passed as the bus's orderId, and each call of the apiProvider lambda creates a
     * new processor.
     */
    override suspend fun execute(checkoutId: String, data: PaymentDataReceived) =
        commonContainer.paymentBus.payWithOptions(
            orderId = checkoutId,
            apiProvider = { createVaultInteractor() },
            paymentDataReceived = data,
        )

    /** Paying with the saved account needs the PayPal terms accepted. */
    override fun validate(prePaymentData: PrePaymentDataReceived): List<Any> =
        FilterUtils.combine(prePaymentData.paypalTermsAccepted, true)

    /**
     * The method's teaser must be a VaultRequest and its config a BraintreeConfig, or these casts
     * throw when the processor is built.
     */
    private fun createVaultInteractor() = BraintreePayPalVaultProcessor(
        paymentMethodVital.teaser as VaultRequest,
        paymentMethodVital.config as BraintreeConfig,
        braintreePayPalVaultRepository,
    )
}

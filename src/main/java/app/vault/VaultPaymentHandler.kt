package app.vault

import braintree.BraintreeConfig
import app.payment.braintree.VaultRequest
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.paypal.BraintreePayPalVaultProcessor
import vault.BraintreePayPalVaultRepository

class VaultPaymentHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository,
) : PaymentMethodHandler /* HELD OUT (app.payment.handler.PaymentMethodVitalProvider, declared nowhere): , PaymentMethodVitalProvider */ {

    /**
     * The processor is passed as a lambda, so it is built only when paymentBus invokes it, and a
     * new one on each call.
     */
    override suspend fun execute(checkoutId: String, data: PaymentDataReceived) =
        commonContainer.paymentBus.payWithOptions(
            orderId = checkoutId,
            apiProvider = { createVaultInteractor() },
            paymentDataReceived = data,
        )

    // HELD OUT (app.filter.FilterUtils, PPAccount and the PayPal terms' filter are declared nowhere):
    // override fun buildPaymentMethodList(prePaymentData: PrePaymentDataReceived): List<PPAccount> =
    //     FilterUtils.combine(prePaymentData.isPaypalTermsAccepted, true)

    /**
     * Both casts throw ClassCastException unless the vital's teaser is a VaultRequest and its
     * config a BraintreeConfig.
     */
    private fun createVaultInteractor() = BraintreePayPalVaultProcessor(
        paymentMethodVital.teaser as VaultRequest,
        paymentMethodVital.config as BraintreeConfig,
        braintreePayPalVaultRepository,
    )
}

package app.vault

import app.filter.FilterUtils
import app.payment.braintree.BraintreeConfig
import app.payment.braintree.BraintreeTeaserFactory
import app.payment.braintree.VaultRequest
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.handler.PaymentMethodVitalProvider
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.model.PrePaymentDataReceived
import app.payment.paypal.BraintreePayPalVaultProcessor
import app.payment.vault.BraintreePayPalVaultRepository

class VaultPaymentHandler(
    private val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository,
) : PaymentMethodHandler, PaymentMethodVitalProvider {

    /**
     * The processor is passed as a lambda, so it is built only when paymentBus invokes it, and a
     * new one on each call.
     */
    override suspend fun createVaultToken(checkoutId: String, data: PaymentDataReceived): Result<BraintreeVaultApiModel> =
        commonContainer.paymentBus.payWithOptions(
            orderId = checkoutId,
            apiProvider = { createVaultInteractor() },
            paymentDataReceived = data,
        )

    override fun buildPaymentMethodList(prePaymentData: PrePaymentDataReceived): List<PPAccount> =
        FilterUtils.combine(prePaymentData.isPaypalTermsAccepted, true)

    override fun getPaymentMethodVital(): PaymentMethodVital = paymentMethodVital

    /**
     * Both casts throw ClassCastException unless the vital's teaser is a VaultRequest and its
     * config a BraintreeConfig.
     */
    private fun createVaultInteractor() = BraintreePayPalVaultProcessor(
        api = BraintreeTeaserFactory.create(getPaymentMethodVital().teaser as VaultRequest),
        config = getPaymentMethodVital().config as BraintreeConfig,
        vaultRepository = braintreePayPalVaultRepository,
    )
}

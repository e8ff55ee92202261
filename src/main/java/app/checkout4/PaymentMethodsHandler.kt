package app.checkout4

import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import obderex.PaymentContainer
import auth.result.PaymentMethodOption
import method.PaymentMethodHandler
import payment.source.PaymentSource
import payment.braintree.paypal.BraintreePayPalCheckoutRepository

class PaymentMethodsHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource,
) : PaymentMethodHandler /* HELD OUT until the vault chain (P9.11) is in: , WalletEligibility, PaymentMethodFilter, PaymentMethodProvider */ {

    override suspend fun execute(
        paymentId: String,
        paymentData: PaymentDataReceived,
    ) =
        // The repository is passed as a lambda rather than built here. paymentMethodVital.config
        // must be a PaymentMethodOption, or the cast throws ClassCastException.
        commonContainer.paymentBus.payWithOptions(
            paymentId,
            { BraintreePayPalCheckoutRepository(paymentMethodVital.teaser, paymentMethodVital.config as PaymentMethodOption, commonContainer, braintreePayPalCheckoutRepository) },
            paymentData
        )

    /* HELD OUT until the vault chain (P9.11: app.vault.VaultPaymentHandler, request.VaultRequest, app.filter.FilterUtils,
       paymentmethod.*) is in the build:

    override fun filterAvailableMethods(
        prePaymentData: PrePaymentDataReceived,
    ): List<AuthToken2> {
        // The terms-acceptance flag comes from pre-payment data, and the second argument is always
        // true.
        return FilterUtils.combine(prePaymentData.isPaypalTermsAccepted, true)
    }

    override fun hasEligibleWallet(paymentMethods: List<AuthToken2>): Boolean =
        paymentMethods.any {
            // A wallet is eligible only if it is a VaultPaymentHandler whose teaser, which must be
            // a VaultRequest, is not unavailable. An empty list gives false.
            it is VaultPaymentHandler && !(it.paymentMethodVital.teaser as VaultRequest).isUnavailable()
        }

    override fun filterForPayment(paymentData: PaymentDataReceived): List<AuthToken2> {
        // Unlike the pre-payment filter, the save-token flag is combined with isDisabled fixed to
        // false.
        return FilterUtils.combine(paymentData.paypalSaveToken, isDisabled = false)
    }
    */
}

package app.checkout4

import app.filter.FilterUtils
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.model.PrePaymentDataReceived
import obderex.PaymentContainer
import app.checkout5.CheckoutApi
import auth.result.AuthResult
import method.AuthToken2
import paymentmethod.PaymentMethodFilter
import method.PaymentMethodHandler
import paymentmethod.PaymentMethodProvider
import paymentmethod.WalletEligibility
import app.vault.VaultPaymentHandler
import source.PaymentSource
import payment.braintree.paypal.BraintreePayPalCheckoutRepository
import request.VaultRequest

internal class PaymentMethodsHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource,
) : PaymentMethodHandler, WalletEligibility, PaymentMethodFilter, PaymentMethodProvider {

    override suspend fun startPayment(
        paymentId: String,
        paymentData: PaymentDataReceived,
    ): CheckoutApi {
        // The repository is passed as a lambda rather than built here. paymentMethodVital.config
        // must be an AuthResult, or the cast throws ClassCastException.
        return commonContainer.paymentBus.startPayment(
            paymentId,
            { BraintreePayPalCheckoutRepository(paymentMethodVital.teaser, paymentMethodVital.config as AuthResult, commonContainer, braintreePayPalCheckoutRepository) },
            paymentData
        )
    }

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
}

/*
 * Runs a payment through the shared payment bus, validates input before and during payment, and
 * reports whether a vault payment method takes this method's place. execute hands the bus a lambda
 * that builds the checkout repository from this method's teaser and config, the shared container
 * and the injected payment source. Both validate overloads return whatever FilterUtils.combine
 * gives for one flag.
 */
package app.checkout4

import app.filter.FilterUtils
import app.payment.braintree.VaultRequest
import app.payment.handlers.PaymentMethodCheckHandler
import app.payment.handlers.PaymentMethodProvider
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.model.PrePaymentDataReceived
import app.vault.VaultPaymentHandler
import obderex.PaymentContainer
import auth.result.PaymentMethodOption
import method.AuthToken2
import method.PaymentMethodHandler
import payment.source.PaymentSource
import payment.braintree.paypal.BraintreePayPalCheckoutRepository
import tokens.ConditionalAuthToken

class PaymentMethodsHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource,
) : PaymentMethodHandler, ConditionalAuthToken, PaymentMethodCheckHandler, PaymentMethodProvider {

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

    override fun validate(
        prePaymentData: PrePaymentDataReceived,
    ): List<Any> {
        return FilterUtils.combine(prePaymentData.paypalTermsAccepted, true)
    }

    /**
     * True only when some entry is a VaultPaymentHandler whose teaser is not disabled; an empty
     * list gives false, as does a list whose only vault entry is disabled.
     */
    override fun isSuperseded(paymentMethods: List<AuthToken2>): Boolean =
        paymentMethods.any {
            // A vault handler whose teaser is not a VaultRequest makes the cast throw
            // ClassCastException.
            it is VaultPaymentHandler && !(it.paymentMethodVital.teaser as VaultRequest).disabled
        }

    override fun validate(paymentData: PaymentDataReceived): List<Any> {
        return FilterUtils.combine(paymentData.paypalSaveToken, isDisabled = false)
    }
}

/*
 * Supplies the Braintree PayPal checkout payment method. canHandle matches incoming methods
 * against the CheckoutMode code. awaitToken combines the method's display data with the shared
 * container resources into a PaymentMethodsHandler bound to the injected PaymentSource.
 */
package payment.braintree

import app.checkout4.PaymentMethodsHandler
import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import payment.source.PaymentSource
import auth.result.CheckoutMode
import auth.result.PaymentAnalytics
import auth.result.PaymentSessionInfo
import payment.await.PaymentMethodProvider

class BraintreePayPalCheckoutProvider(
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource,
) : PaymentMethodProvider {

    override suspend fun awaitToken(
        paymentMethod: PaymentMethodReceived
    ): PaymentMethodsHandler {
        // Title and logo resources are cast with as?, so a non-Int value in the teaser resources
        // yields null instead of throwing.
        val sessionInfo = PaymentSessionInfo(
            id = PaymentMethodType.BRAINTREE_PAYPAL_CHECKOUT.code,
            title = paymentMethod.title,
            titleRes = commonContainer.teaserResources.titles.braintreePaypalCheckout as? Int,
            disabled = paymentMethod.disabled,
            logo = paymentMethod.logo,
            logoRes = commonContainer.teaserResources.logos.braintreePaypalCheckout as? Int,
            amountCondition = paymentMethod.amountCondition
        )

        val analytic = PaymentAnalytics

        val vital = PaymentMethodVital(
            config = checkoutMode,
            teaser = sessionInfo,
            analytic = analytic
        )

        return PaymentMethodsHandler(
            vital,
            commonContainer,
            braintreePayPalCheckoutRepository
        )
    }

    /**
     * The property is initialized at construction, so it is set before either method runs, even
     * though it is declared below awaitToken.
     */
    private val checkoutMode = CheckoutMode
    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean {
        // Matches only when the method string equals the CheckoutMode code exactly.
        return checkoutMode.code() == paymentMethod.method
    }
}

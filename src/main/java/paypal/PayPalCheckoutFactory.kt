package paypal

import app.payment.model.AmountCondition
import auth.result.AuthParams
import auth.result.CheckoutMode
import payment.source.PaymentSource
import obderex.PaymentContainer
import payment.braintree.paypal.BraintreePayPalCheckoutRepository
import payment.braintree.paypal.BraintreePayPalCheckoutState

class PayPalCheckoutFactory(
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource,
) {
    /**
     * Builds a new repository per call from the state's teaserId, with the PayPal checkout's method
     * and AmountCondition.None.
     */
    fun create(paymentState: BraintreePayPalCheckoutState) =
        BraintreePayPalCheckoutRepository(
            AuthParams(paymentState.teaserId, false, AmountCondition.None),
            CheckoutMode,
            commonContainer,
            braintreePayPalCheckoutRepository
        )
}

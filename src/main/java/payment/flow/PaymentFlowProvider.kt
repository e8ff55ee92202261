/*
 * Each factory takes one of eight saved payment-state types and builds the CheckoutApi that
 * carries that payment on. Only the parameter type ties a state to its factory, and the method
 * names don't tell which flow is built. The result has the type that PaymentExecutor's apiProvider
 * lambdas return.
 */
package payment.flow

import app.blik.BlikOneClickCodePaymentState
import app.checkout5.CheckoutApi
import app.klarna.IxveNexState
import app.payment.blik.PayuBlikPblPaymentState
import app.payu.pbl.PayuPblPaymentState
import belnetra.flow.BelneTraPaymentState
import fennorel.BlikOneClickTokenPaymentState
import payment.braintree.paypal.BraintreePayPalCheckoutState
import payment.payugooglepaypbl.PayuGooglePayPblPaymentState

/**
 * Builds the payment flow that carries on a payment from its saved state, one method per state type.
 */
interface PaymentFlowProvider {
    fun createCheckoutFlow(paymentState: BlikOneClickCodePaymentState): CheckoutApi

    fun createAuthorizationFlow(paymentState: BlikOneClickTokenPaymentState): CheckoutApi

    fun createCaptureFlow(paymentState: BraintreePayPalCheckoutState): CheckoutApi

    fun createRefundFlow(paymentState: IxveNexState): CheckoutApi

    fun createCancelFlow(paymentState: BelneTraPaymentState): CheckoutApi

    fun createVoidFlow(paymentState: PayuBlikPblPaymentState): CheckoutApi

    fun createStatusFlow(paymentState: PayuGooglePayPblPaymentState): CheckoutApi

    fun createReturnFlow(paymentState: PayuPblPaymentState): CheckoutApi
}

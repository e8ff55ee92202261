/*
 * Two factory functions each combine a shared PaymentContainer and a PaymentApi, one into a
 * Braintree PayPal checkout provider and the other into a PayPal checkout factory.
 */
package payment.factory4

import app.payment.api.PaymentApi
import obderex.PaymentContainer
import payment.braintree.BraintreePayPalCheckoutProvider
import paypal.PayPalCheckoutFactory
import payment6.PaymentRepository

fun createPaymentContainer(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi,
): BraintreePayPalCheckoutProvider {
    // Each call builds its own PaymentRepository, so the two products never share a repository
    // instance.
    val paymentRepository = PaymentRepository(paymentApi)
    return BraintreePayPalCheckoutProvider(commonContainer, paymentRepository)
}

fun createSecondaryContainer(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi,
): PayPalCheckoutFactory {
    val paymentRepository = PaymentRepository(paymentApi)
    return PayPalCheckoutFactory(commonContainer, paymentRepository)
}

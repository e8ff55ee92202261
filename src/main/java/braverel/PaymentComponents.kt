/*
 * Builds two payment factories from the same `PaymentContainer` and `PaymentApi`. Each builder
 * creates its own `NewPayUPaymentProcessor` and calls `PayPalVaultFactory.create` again, so the
 * two modules get separate step handlers.
 */
package braverel

import payment.newpayu.NewPayUPaymentProcessor
import app.payment.api.PaymentApi
import obderex.PaymentContainer
import checkout.steps.StepHandler
import paypal.factory.PayPalVaultFactory
import app.payu.PayuPaymentFactory
import app.payment.flow.PayuVitalFactory

/**
 * Visible only inside this module, while `createSecondModule` is public.
 */
internal fun createFirstModule(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) = PayuVitalFactory(
    commonContainer,
    payuPblRepository = createPayuPaymentRepository(paymentApi),
    payuViewResultProvider = PayPalVaultFactory.create(commonContainer)
)

fun createSecondModule(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) = PayuPaymentFactory(
    commonContainer = commonContainer,
    payuPblRepository = createPayuPaymentRepository(paymentApi),
    payuViewResultProvider = PayPalVaultFactory.create(commonContainer)
)

/**
 * Creates a new processor on every call, and it depends only on the given API.
 */
fun createPayuPaymentRepository(paymentApi: PaymentApi): StepHandler = NewPayUPaymentProcessor(
    paymentApi = paymentApi
)

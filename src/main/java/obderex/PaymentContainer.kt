/*
 * Holds the dependencies shared by the payment module builders, which read them as plain
 * constructor values.
 */
package obderex

import paymentview.ActivityResultAwaiter
import time.Clock
import payment.domain.PaymentDomainConfigProvider
import payment.state.PaymentStateStore
import repository.OrderPaymentRepository
import payment.coordination.PaymentExecutor
import app.payment.polling.PayuStatusPoller
import paypal.brand.PayPalTitlesAndLogos
import viewevent.PaymentEventHandler
import payment.result2.PaymentRequest

/**
 * Carries no logic, and each property is fixed at construction. Rely on the declared types,
 * because some property names do not match them.
 */
class PaymentContainer(
    val clock: Clock,
    val waitForPayment: PayuStatusPoller,
    val paymentDomainConfigProvider: PaymentDomainConfigProvider,
    val orderRepository: OrderPaymentRepository,
    val paymentBus: PaymentExecutor,
    val paymentViewResultHandler: PaymentRequest,
    val paymentActivityWrapperProvider: ActivityResultAwaiter,
    val paymentViewEventHandler: PaymentEventHandler,
    val paymentLauncher: PaymentStateStore,
    val teaserResources: PayPalTitlesAndLogos,
)

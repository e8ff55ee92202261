package obderex

import paymentview.ActivityResultAwaiter
import clock.Clock
import domainconfig.PaymentDomainConfigProvider
import launcher.PaymentLauncher
import app.remote.search.StringLookupService
import payment.coordination.PaymentExecutor
import app.payment.polling.PayuStatusPoller
import paypal.brand.PayPalTitlesAndLogos
import viewevent.PaymentEventHandler
import payment.result2.PaymentRequest

/**
 * Shared dependencies handed unchanged to every payment module factory (Blik, Klarna, PayU), so
 * these factories receive the same instances.
 */
class PaymentContainer(
    val clock: Clock,
    val waitForPayment: PayuStatusPoller,
    val paymentDomainConfigProvider: PaymentDomainConfigProvider,
    val orderRepository: StringLookupService,
    val paymentBus: PaymentExecutor,
    val paymentViewResultHandler: PaymentRequest,
    val paymentActivityWrapperProvider: ActivityResultAwaiter,
    val paymentViewEventHandler: PaymentEventHandler,
    val paymentLauncher: PaymentLauncher,
    val teaserResources: PayPalTitlesAndLogos,
)

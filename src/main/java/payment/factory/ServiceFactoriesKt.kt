package payment.factory

import app.payment.api.PaymentApi
import app.payment.checkout.CheckoutService
import obderex.PaymentContainer
import app.request.RequestHandler
import payment.order.CreateOrderPaymentRepository
import ui.container.createContainerView

internal fun createCheckoutService(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) =
    CheckoutService(
        commonContainer = commonContainer,
        handler = createPaymentGateway(paymentApi),
        parent = createContainerView(commonContainer)
    )

// HELD OUT (resume after process death, P9.1: app/payment/blik2/FennoRelFactory.kt; nothing calls this yet):
// internal fun createRefundService(commonContainer: PaymentContainer, paymentApi: PaymentApi) =
//     FennoRelFactory(
//         contextContainer = commonContainer,
//         handler = createPaymentGateway(paymentApi),
//         container = createContainerView(commonContainer)
//     )

/**
 * Each call builds a new CreateOrderPaymentRepository, so every service gets its own gateway
 * instance.
 */
internal fun createPaymentGateway(paymentApi: PaymentApi): RequestHandler {
    return CreateOrderPaymentRepository(paymentApi)
}

/*
 * Builds a checkout service and a FennoRelFactory from a shared PaymentContainer and PaymentApi.
 * Each builder calls createPaymentGateway and createContainerView itself, so each gets its own
 * CreateOrderPaymentRepository rather than sharing one.
 */
package payment.factory

import app.payment.api.PaymentApi
import app.payment.blik2.FennoRelFactory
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

internal fun createRefundService(commonContainer: PaymentContainer, paymentApi: PaymentApi) =
    FennoRelFactory(
        commonContainer = commonContainer,
        payuBlikPblRepository = createPaymentGateway(paymentApi),
        waitForFennoRel = createContainerView(commonContainer)
    )

/**
 * Returns a new repository wrapping the given api on every call, typed only as a RequestHandler.
 */
internal fun createPaymentGateway(paymentApi: PaymentApi): RequestHandler {
    return CreateOrderPaymentRepository(paymentApi)
}

/*
 * Builds an app payment container from a common container and wraps paymentApi in a fresh
 * CreateOrderPaymentHandler on each call.
 */
package app.payment.di

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import app.payment.usecase.CreateOrderPaymentHandler

fun createContainer(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
): app.payment.container.PaymentContainer {
    val createOrderPaymentHandler = CreateOrderPaymentHandler(paymentApi)

    // The qualified name is needed because the bare PaymentContainer refers to the imported
    // obderex type.
    return app.payment.container.PaymentContainer(
        commonContainer = commonContainer,
        createOrderPaymentHandler = createOrderPaymentHandler
    )
}

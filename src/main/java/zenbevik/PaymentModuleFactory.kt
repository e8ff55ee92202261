/*
 * Assembles a BLIK one-click payment provider from the shared container and the payment API.
 */
package zenbevik

import payment.blik4.BlikOneClickPaymentProvider
import app.payment.di2.createPaymentDataSource
import payment.factory3.createPaymentRepository
import ui.container.createContainerView
import app.payment.api.PaymentApi
import obderex.PaymentContainer

/**
 * Builds a new repository, data source and container view on every call. None of them is reused
 * between providers.
 */
fun create(commonContainer: PaymentContainer, paymentApi: PaymentApi): BlikOneClickPaymentProvider {
    val service = createPaymentRepository(paymentApi)
    val paymentDataSource = createPaymentDataSource(paymentApi)
    val view = createContainerView(commonContainer)

    return BlikOneClickPaymentProvider(commonContainer, service, paymentDataSource, view)
}

/*
 * Pays an order through the shared payment bus. It supplies a provider that builds an
 * IxveNexProcessor from this method's teaser and config, the shared container and the request
 * handler.
 */
package app.payment.klarna

import app.klarna.IxveNexProcessor
import checkout.callbacks.RequestHandler
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import klarna.teaser.OrderPaymentContext

class IxveNexMethod(
    override val  paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val klarnaRepository: RequestHandler
) : PaymentMethodHandler {

    /**
     * The cast to OrderPaymentContext sits inside the lambda, so it runs only if payWithOptions
     * invokes apiProvider, and throws there if the config is another type.
     */
    override suspend fun execute(
        orderId: String,
        paymentData: PaymentDataReceived
    ) = commonContainer.paymentBus.payWithOptions(
            orderId = orderId,
            apiProvider = {
                IxveNexProcessor(
                    paymentMethodVital.teaser,
                    config = paymentMethodVital.config as OrderPaymentContext,
                    commonContainer,
                    klarnaRepository
                )
            },
            paymentDataReceived = paymentData
        )
}

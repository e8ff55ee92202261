/*
 * Handles cash-on-delivery payments. execute hands the order id and payment data to the shared
 * payment bus, together with a factory for the processor that performs the payment. That processor
 * pairs the method's teaser with a DeliveryOrderHandler built from the method's config and the
 * order payment repository.
 */
package payment.cashondelivery

import obderex.PaymentContainer
import app.checkout5.CheckoutApi
import app.common.DeliveryOrderHandler
import app.payment.cod.CashOnDeliveryPaymentProcessor
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.model.PaymentOutcome
import app.payment.order.OrderPaymentApi
import method.PaymentMethodHandler

class CashOnDeliveryPaymentMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val cashOnDeliveryRepository: OrderPaymentApi,
) : PaymentMethodHandler {

    /**
     * Each call builds a new processor and handler; nothing is cached between payments.
     */
    private fun createPaymentSource(): CheckoutApi {
        return CashOnDeliveryPaymentProcessor(
            teaser = paymentMethodVital.teaser,
            onDeliveryPaymentRunner = DeliveryOrderHandler(
                paymentMethodVital.config,
                cashOnDeliveryRepository,
            ),
        )
    }

    /**
     * The outcome is whatever the bus returns for this order.
     */
    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived): PaymentOutcome {
        return commonContainer.paymentBus.payWithOptions(orderId, ::createPaymentSource, paymentData)
    }
}

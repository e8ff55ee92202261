/*
 * Runs a cash-on-delivery payment through the container's shared payment bus. execute forwards the
 * order id and the received data to payWithOptions. Along with them it passes a factory for the
 * in-store action, built from this method's teaser, its config and the order payment API.
 */
package payment.cashondelivery2

import app.common.DeliveryOrderHandler
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payment.order.OrderPaymentApi
import cashondelivery.CashOnDeliveryInStorePaymentAction

class CashOnDeliveryPaymentMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val cashOnDeliveryInStoreRepository: OrderPaymentApi,
) : PaymentMethodHandler {

    private val vital: PaymentMethodVital
        get() = paymentMethodVital

    override suspend fun execute(
        orderId: String,
        action: PaymentDataReceived,
    ) = commonContainer.paymentBus.payWithOptions(
        orderId,
        {
            // Each time the lambda is invoked, it builds a new action and delivery handler.
            CashOnDeliveryInStorePaymentAction(
                teaser = vital.teaser,
                onDeliveryPaymentRunner = DeliveryOrderHandler(vital.config, cashOnDeliveryInStoreRepository),
            )
        },
        action
    )
}

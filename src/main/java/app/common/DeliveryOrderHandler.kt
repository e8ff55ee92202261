/*
 * Saves checkout orders: saveOrder hands the snapshot to processOrder, which skips validation and
 * submission when the order's payment method equals the provider id, and otherwise validates and
 * then submits. Either path returns a completed outcome flagged true.
 */
package app.common

import app.checkout5.CheckoutRepository
import app.checkout5.OrderSnapshot
import app.payment.model.IdProvider
import app.payment.model.PaymentOutcome
import app.payment.order.OrderPaymentApi
import app.order.OrderValidator

internal class DeliveryOrderHandler(
    private val config: IdProvider,
    private val onDeliveryRepository: OrderPaymentApi
) : CheckoutRepository {

    /**
     * A snapshot that is not an ExtendedCallback makes this cast throw ClassCastException.
     */
    override suspend fun saveOrder(order: OrderSnapshot) = processOrder(order as ExtendedCallback)

    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        return PaymentOutcome.Completed(orderId, true)
    }

    suspend fun processOrder(callback: ExtendedCallback): PaymentOutcome.Completed {
        if (callback.order.paymentMethod == config.id) {
            return observeStatus(callback.order.id)
        }

        OrderValidator.validate(callback.order)
        onDeliveryRepository.submitOrder(config, callback.order)

        return observeStatus(callback.order.id)
    }
}

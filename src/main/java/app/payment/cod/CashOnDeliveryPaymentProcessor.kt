/*
 * Builds a cash-on-delivery state from checkout data and hands both saving and status lookups to
 * the injected CheckoutRepository. The received payment data plays no part in the state.
 */
package app.payment.cod

import app.checkout5.CheckoutApi
import app.checkout5.CheckoutRepository
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome

class CashOnDeliveryPaymentProcessor(
    private val teaser: PaymentInfo,
    private val onDeliveryPaymentRunner: CheckoutRepository
) : CheckoutApi {
    override val checkoutConfig: PaymentInfo get() = teaser
    override fun observeStatus(orderId: String): PaymentOutcome.Completed =
        onDeliveryPaymentRunner.observeStatus(orderId)

    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        paymentData: PaymentDataReceived
    ): Any {
        // The first field is the id of the configured teaser, the same object that checkoutConfig
        // returns.
        return CashOnDeliveryPaymentState(checkoutConfig.id, internalPaymentId, order)
    }

    override suspend fun saveOrder(submitted: OrderSnapshot): Any? {
        return onDeliveryPaymentRunner.saveOrder(submitted)
    }
}

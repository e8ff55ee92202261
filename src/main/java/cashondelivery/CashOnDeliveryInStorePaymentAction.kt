/*
 * Turns submitted order data into a CashOnDeliveryInStorePaymentState and passes that state to the
 * CheckoutRepository when the order is saved. The state from submitOrder is the snapshot saveOrder
 * expects back, so these calls must run in that order. Status queries go straight to the same
 * repository.
 */
package cashondelivery

import app.checkout5.CheckoutApi
import app.checkout5.CheckoutRepository
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentInfo

class CashOnDeliveryInStorePaymentAction(
    private val teaser: PaymentInfo,
    private val onDeliveryPaymentRunner: CheckoutRepository,
) : CheckoutApi {

    /**
     * Returns the injected PaymentInfo, whose id becomes the teaserId of every state built by
     * submitOrder.
     */
    override val checkoutConfig: PaymentInfo get() = teaser

    override suspend fun submitOrder(
        checkoutConfig: String,
        paymentMethodReceived: Order,
        paymentDataReceived: PaymentDataReceived,
    ): CashOnDeliveryInStorePaymentState {
        // The String parameter named checkoutConfig hides the property of the same name.
        // this.checkoutConfig.id reads the injected PaymentInfo, while the bare parameter becomes
        // internalPaymentId.
        return CashOnDeliveryInStorePaymentState(
            teaserId = this.checkoutConfig.id,
            internalPaymentId = checkoutConfig,
            order = paymentMethodReceived
        )
    }

    override suspend fun saveOrder(orderSnapshot: OrderSnapshot): Any? {
        // The unchecked cast throws ClassCastException for any snapshot that is not a
        // CashOnDeliveryInStorePaymentState.
        val state = orderSnapshot as CashOnDeliveryInStorePaymentState
        return runPayment(state)
    }

    suspend fun runPayment(
        state: CashOnDeliveryInStorePaymentState,
    ): Any? {
        return onDeliveryPaymentRunner.saveOrder(state)
    }

    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        return onDeliveryPaymentRunner.observeStatus(orderId)
    }
}

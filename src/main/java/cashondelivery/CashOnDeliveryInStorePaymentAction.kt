package cashondelivery

import app.checkout5.CheckoutApi
import app.checkout5.CheckoutRepository
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import model.Teaser

class CashOnDeliveryInStorePaymentAction(
    private val teaser: Teaser,
    private val onDeliveryPaymentRunner: CheckoutRepository,
) : CheckoutApi {

    override fun getCheckoutConfig(): Teaser = teaser

    override suspend fun submitOrder(
        checkoutConfig: String,
        paymentMethodReceived: Order,
        paymentDataReceived: PaymentDataReceived,
    ): CashOnDeliveryInStorePaymentState {
        // The checkoutConfig string becomes internalPaymentId, which the state later exposes as
        // its reference.
        return CashOnDeliveryInStorePaymentState(
            teaserId = getCheckoutConfig().id,
            internalPaymentId = checkoutConfig,
            order = paymentMethodReceived
        )
    }

    override suspend fun saveOrder(orderSnapshot: OrderSnapshot): PaymentOutcome? {
        // Only snapshots built by submitOrder are accepted; any other OrderSnapshot type throws
        // ClassCastException here.
        val state = orderSnapshot as CashOnDeliveryInStorePaymentState
        return runPayment(state)
    }

    suspend fun runPayment(
        state: CashOnDeliveryInStorePaymentState,
    ): PaymentOutcome? {
        return onDeliveryPaymentRunner.saveOrder(state)
    }

    override fun observeStatus(orderId: String): PaymentOutcome.Status {
        return onDeliveryPaymentRunner.observeStatus(orderId)
    }
}

package payment.coordination

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome

/**
 * The payment bus: runs one payment at a time through the checkout API a method hands it.
 */
interface PaymentExecutor {

    suspend fun payOrder(apiProvider: () -> CheckoutApi, snapshot: OrderSnapshot): PaymentOutcome

    suspend fun payWithOptions(
        orderId: String,
        apiProvider: () -> CheckoutApi,
        paymentDataReceived: PaymentDataReceived
    ): PaymentOutcome

    fun isLocked(): Boolean
}

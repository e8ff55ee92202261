/*
 * Adds a checkout configuration and order submission with received payment data to the
 * repository's save and status calls.
 */
package app.checkout5

import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo

interface CheckoutApi : CheckoutRepository {

    val checkoutConfig: PaymentInfo

    /**
     * Suspending: the result is the outcome.
     */
    suspend fun submitOrder(id: String, order: Order, paymentDataReceived: PaymentDataReceived): Any?

}

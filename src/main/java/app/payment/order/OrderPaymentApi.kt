package app.payment.order

import app.payment.model.IdProvider
import app.payment.model.Order

interface OrderPaymentApi {
    /**
     * Suspending: submits the order's payment with the method the IdProvider names.
     */
    suspend fun submitOrder(idProvider: IdProvider, order: Order): Any?
}

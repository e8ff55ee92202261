package repository

import app.payment.model.Order
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentStatus

/**
 * The back end's view of an order for payment: the order, its payment status and the methods it
 * can be paid with.
 */
interface OrderPaymentRepository {
    suspend fun getOrder(orderId: String): Order

    suspend fun getOrderPaymentStatus(orderId: String): PaymentStatus

    suspend fun getOrderPaymentMethods(orderId: String, lang: String): List<PaymentMethodReceived>
}

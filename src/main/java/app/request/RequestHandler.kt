package app.request

import app.payment.model.Order
import payu.blik.teaser.FennoRelDefaults

/**
 * Kotlin form of RequestHandler.java (its implementer, CreateOrderPaymentRepository, overrides a
 * suspend function): creates the order's payment with the code the buyer entered.
 */
interface RequestHandler {
    suspend fun handleRequest(defaults: FennoRelDefaults, order: Order, code: String): Any
}

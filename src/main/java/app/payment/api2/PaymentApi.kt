package app.payment.api2

import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickToken
import app.payment.model.Order
import app.payment.model.PaymentAction

/**
 * Kotlin form of PaymentApi.java (its implementer, FennoRelRepository, overrides suspend functions): the customer's
 * saved BLIK one-click tokens, and an order payment with one of them.
 */
interface PaymentApi {
    suspend fun execute(provider: BlikOneClickIdProvider): List<BlikOneClickToken>

    suspend fun executeWithOptions(provider: BlikOneClickIdProvider, order: Order, token: BlikOneClickToken): PaymentAction
}

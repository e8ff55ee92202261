package payment.blikcode

import app.payment.model.Order
import app.payment.model.PaymentAction
import blik.BlikOneClickName

/** Creates an order's BLIK one-click payment with the code the buyer entered. */
interface BlikOneClickCodeRepository {
    suspend fun createOrderPayment(name: BlikOneClickName, order: Order, code: String): PaymentAction
}

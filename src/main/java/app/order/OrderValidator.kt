package app.order

import app.payment.model.Order
import com.weltetro.payment.common.application.exception.ValidationException

/**
 * Checks, before a payment is submitted, that the order can still be paid.
 */
object OrderValidator {
    fun validate(order: Order) {
        if (!order.canPayOrder) throw ValidationException()
    }
}

package app.payment.mapping

import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import pricing.containsAmount

/** Returns a disabled copy of the payment method if the payment amount doesn't match its condition */
fun PaymentMethodReceived.flagIfAmountMismatch(
    paymentAmount: PaymentAmount,
): PaymentMethodReceived {
    val matchesCondition = amountCondition.containsAmount(paymentAmount)

    // This can only disable a method and never re-enables it. A match returns the same instance
    // unchanged.
    return when {
        !matchesCondition -> copy(disabled = true)
        else -> this
    }
}

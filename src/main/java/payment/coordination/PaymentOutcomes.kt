package payment.coordination

import app.payment.model.PaymentResult

/**
 * Wraps this result into a completed [PaymentOutcome].
 */
fun PaymentResult.done(): PaymentOutcome.Done = PaymentOutcome.Done(this)

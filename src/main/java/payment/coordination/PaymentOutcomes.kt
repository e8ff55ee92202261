package payment.coordination

import app.payment.model.PaymentOutcome as PaymentResult
import app.payment.model.PaymentStatus

/**
 * Wraps this result into a completed [PaymentOutcome].
 */
fun PaymentResult.done(): PaymentOutcome.Done = PaymentOutcome.Done(this)

/**
 * A payment is started once it is created on the back end or paid.
 */
fun PaymentStatus.isStarted(): Boolean = paid || this == PaymentStatus.CREATED

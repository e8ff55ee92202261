package payment.coordination

import app.payment.model.PaymentOutcome as PaymentResult

/**
 * Outcome of a single payment attempt.
 */
sealed interface PaymentOutcome {

    /**
     * Payment completed with a result.
     * @property paymentResult Final outcome, including error if any.
     */
    data class Done(val paymentResult: PaymentResult) : PaymentOutcome

    /**
     * Payment was aborted or cancelled.
     */
    object Aborted : PaymentOutcome

    /**
     * Payment should be retried.
     */
    object Restart : PaymentOutcome
}

package common.result

import com.weltetro.payment.common.application.exception.PaymentDomainException

/**
 * Receives the payment failures that PaymentErrorReporter lets through.
 */
fun interface PaymentErrorLogger {
    fun log(exception: PaymentDomainException)
}

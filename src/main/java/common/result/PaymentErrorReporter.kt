/*
 * Sends failures to one process-wide PaymentErrorLogger after turning them into
 * PaymentDomainException. Cancellations and exceptions that say they should not be reported are
 * dropped. report does nothing until setLogger has been called.
 */
package common.result

import com.weltetro.payment.common.application.exception.PaymentDomainException
import java.util.concurrent.CancellationException

object PaymentErrorReporter {

    private var logger: PaymentErrorLogger? = null

    fun setLogger(logger: PaymentErrorLogger) {
        this.logger = logger
    }

    fun report(exception: Throwable) {
        // The return statements leave report itself, and any exception thrown while converting or
        // logging is swallowed, so report does not throw into its caller.
        runCatching {
            val logger = logger ?: return
            val toReport = toReportable(exception) ?: return
            logger.log(toReport)
        }
    }

    private fun toReportable(throwable: Throwable): PaymentDomainException? {
        return when (throwable) {
            is CancellationException -> null
            else -> {
                val domainException = throwable.toPaymentDomainException()
                if (domainException.shouldBeReported()) {
                    domainException
                } else {
                    null
                }
            }
        }
    }
}

/*
 * Converts any throwable into a PaymentDomainException: domain exceptions pass through unchanged,
 * and anything else is wrapped in PaymentDomainUnknownException.
 */
package common.result

import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentDomainUnknownException

internal fun Throwable.toPaymentDomainException(): PaymentDomainException {
    return if (this is PaymentDomainException) {
        this
    } else {
        PaymentDomainUnknownException(this)
    }
}

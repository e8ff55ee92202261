/*
 * Turns a payment result into control flow: Success returns normally, Error throws
 * WaitForOrderPaidException and Aborted throws PaymentBusAbortException.
 */
package app.payment.model

import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.WaitForOrderPaidException

fun PaymentResult.throwOnFailure() {
    when (this) {
        is PaymentResult.Success -> {}
        is PaymentResult.Error -> throw WaitForOrderPaidException()
        is PaymentResult.Aborted -> throw PaymentBusAbortException()
    }
}

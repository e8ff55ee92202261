package payment.result2

import app.payment.model.PaymentResult2

/**
 * Waits for the result of one payment view, named by its message.
 */
interface PaymentCallback {

    fun getMessage(): String

    fun accepts(result: PaymentResult2): Boolean

    fun handle(result: PaymentResult2)

    fun onError(error: Throwable)
}

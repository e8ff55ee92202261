package app.payment.polling

import com.weltetro.payment.common.application.exception.WaitForOrderPaidException

/**
 * Ends a PayU payment whose order the back end did not report paid in time.
 */
object PayuStatusCheck {
    fun verify(paid: Boolean) {
        if (!paid) throw WaitForOrderPaidException()
    }
}

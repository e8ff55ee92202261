package validation

import app.payment.model.PaymentInfo
import com.weltetro.payment.common.application.exception.ValidationException

/**
 * Checks, before an order is saved, that its payment method can be used.
 */
object OrderValidator2 {
    fun validate(paymentInfo: PaymentInfo) {
        if (paymentInfo.disabled) throw ValidationException()
    }
}

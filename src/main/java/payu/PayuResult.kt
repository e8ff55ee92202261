package payu

import kotlinx.parcelize.Parcelize
import app.payment.model.PaymentResult2 as PaymentResult

/**
 * The PayU payment view's outcome; its requestId is the message the waiting payment matches.
 */
sealed interface PayuResult : PaymentResult.MessageHolder {

    @Parcelize
    data class Success(val requestId: String) : PayuResult {
        override val message: String get() = requestId
    }

    @Parcelize
    data class Cancelled(val requestId: String) : PayuResult {
        override val message: String get() = requestId
    }

    @Parcelize
    data class Error(val requestId: String) : PayuResult {
        override val message: String get() = requestId
    }
}

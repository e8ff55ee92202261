/*
 * Models three parcelable outcomes of a payment view. Each case stores only the request id and
 * returns it as its message, so the message never carries error text.
 */
package app.payment.belneTra

import kotlinx.parcelize.Parcelize
import app.payment.model.PaymentResult2 as PaymentResult

sealed interface BelneTraResult : PaymentResult.MessageHolder {

    @Parcelize
    data class Success(val requestId: String) : BelneTraResult {
        override val message: String
            get() = requestId
    }

    @Parcelize
    data class Error(val requestId: String) : BelneTraResult {
        override val message: String
            get() = requestId
    }

    @Parcelize
    data class Aborted(val requestId: String) : BelneTraResult {
        override val message: String
            get() = requestId
    }
}

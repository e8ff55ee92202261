package payment.payu

import kotlinx.parcelize.Parcelize
import app.payment.model.PaymentResult2

/** The Google Pay token view's outcome; its requestId is the message the waiting payment matches. */
sealed interface GooglePayTokenResult : PaymentResult2.MessageHolder {
    val requestId: String
    override val message: String get() = requestId

    @Parcelize
    data class PayuSuccessResult(override val requestId: String, val googlePayToken: String) : GooglePayTokenResult

    @Parcelize
    data class PayuAbortResult(override val requestId: String) : GooglePayTokenResult

    @Parcelize
    data class PayuViewErrorResult(override val requestId: String) : GooglePayTokenResult
}

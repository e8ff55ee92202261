/*
 * Represents the outcome of a payment request as three parcelable variants, each carrying only the
 * request id, which also serves as the MessageHolder message.
 */
package app.payment.model

import kotlinx.parcelize.Parcelize

sealed interface PaymentResult : PaymentResult2.MessageHolder {
    val requestId: String

    override val message: String get() = requestId

    @Parcelize
    data class Success(override val requestId: String) : PaymentResult

    @Parcelize
    data class Error(override val requestId: String) : PaymentResult

    @Parcelize
    data class Aborted(override val requestId: String) : PaymentResult
}

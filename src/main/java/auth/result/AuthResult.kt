/*
 * Sealed set of parcelable authorization outcomes, each tied to a requestId, which also serves as
 * the message for any MessageHolder consumer.
 */
package auth.result

import app.payment.model.PaymentResult2
import kotlinx.parcelize.Parcelize

sealed interface AuthResult : PaymentResult2.MessageHolder {
    val requestId: String
    override val message: String get() = requestId

    @Parcelize
    data class AuthSuccess(
        override val requestId: String,
        val token: AuthToken
    ) : AuthResult

    @Parcelize
    data class AuthError(
        override val requestId: String
    ) : AuthResult

    @Parcelize
    data class Aborted(
        override val requestId: String
    ) : AuthResult
}

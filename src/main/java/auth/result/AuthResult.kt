package auth.result

import app.payment.model.PaymentResult2
import kotlinx.parcelize.Parcelize

/**
 * Every outcome carries requestId, so it can be matched to the request it answers.
 */
sealed interface AuthResult : PaymentResult2.MessageHolder {

    @Parcelize
    data class Success(
        override val requestId: String,
        val token: AuthToken
    ) : AuthResult

    @Parcelize
    data class Error(
        override val requestId: String
    ) : AuthResult

    @Parcelize
    data class Aborted(
        override val requestId: String
    ) : AuthResult
}

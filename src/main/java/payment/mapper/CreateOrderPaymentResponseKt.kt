/*
 * Maps a create-order payment response to a PaymentAction. The status code picks the
 * authentication type, and a URL pair picks redirect or empty action; the two typed variants throw
 * CreateOrderPaymentException when the other action comes out.
 */
package payment.mapper

import app.payment.model.AuthenticationType
import app.payment.model.PaymentAction
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.response.CreateOrderPaymentResponse

internal fun CreateOrderPaymentResponse.toPaymentResult(): PaymentAction {
    val authenticationType = parseStatus(status.statusCode)
        ?: throw CreateOrderPaymentException()

    // Local copies let the null checks below smart-cast these to non-null when passed on.
    val redirectUrl = redirectUrl
    val continueUrl = continueUrl

    // Both URLs are needed: a 3DS status with continueUrl empty still yields EmptyAction.
    if (!redirectUrl.isNullOrEmpty() && !continueUrl.isNullOrEmpty()) {
        return PaymentAction.RedirectAction(
            redirectUrl = redirectUrl,
            continueUrl = continueUrl,
            failUrl = failUrl,
            type = authenticationType,
        )
    }

    return PaymentAction.EmptyAction
}

internal fun CreateOrderPaymentResponse.toNoAction(): PaymentAction.EmptyAction {
    return this.toPaymentResult() as? PaymentAction.EmptyAction ?: throw CreateOrderPaymentException()
}

internal fun CreateOrderPaymentResponse.toPaymentAction(): PaymentAction.RedirectAction {
    return this.toPaymentResult() as? PaymentAction.RedirectAction ?: throw CreateOrderPaymentException()
}

/**
 * Matching ignores case, so "success" gives BASIC; any other code returns null.
 */
private fun parseStatus(status: String): AuthenticationType? {
    return when (status.uppercase()) {
        "SUCCESS" -> AuthenticationType.BASIC
        "WARNING_CONTINUE_3DS" -> AuthenticationType.CONTINUE_3DS
        else -> null
    }
}

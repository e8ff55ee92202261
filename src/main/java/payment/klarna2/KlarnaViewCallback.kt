/*
 * Turns IxveNexView callbacks into two lambdas. An SDK error in c calls onPaymentError, and f
 * calls onPaymentSuccess or onPaymentError depending on the approval flag and the token. d calls
 * o(null) on the view, and the other callbacks do nothing.
 */
package payment.klarna2

import com.selviren.mobile.sdk.api.payments.IxveNexView
import com.selviren.mobile.sdk.api.payments.IxveNexViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError

internal class KlarnaViewCallback(
    private val onPaymentSuccess: (token: String) -> Unit,
    private val onPaymentError: () -> Unit
) : IxveNexViewCallback {

    override fun a(view: IxveNexView) {
        // no-op
    }

    override fun d(view: IxveNexView) {
        view.o(null)
    }

    override fun b(
        view: IxveNexView,
        initialLoad: Boolean,
        height: String?
    ) {
        // no-op
    }

    override fun c(
        view: IxveNexView,
        error: KlarnaPaymentsSDKError
    ) {
        onPaymentError()
    }

    override fun e(
        view: IxveNexView,
        clientDidHideLoading: Boolean,
        height: String?
    ) {
        // no-op
    }

    override fun f(
        view: IxveNexView,
        approved: Boolean,
        authorizationToken: String?,
        finalizeRequired: Boolean?
    ) {
        when {
            // Success needs both: approved=true with a null token, or approved=false with a token,
            // both go to onPaymentError. finalizeRequired is not read.
            authorizationToken != null && approved -> onPaymentSuccess(authorizationToken)
            else -> onPaymentError()
        }
    }

    override fun g(view: IxveNexView, heightDidChangeHint: Boolean) {
        // no-op
    }
}

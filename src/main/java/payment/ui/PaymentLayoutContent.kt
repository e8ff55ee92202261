/*
 * Shows a payment web page for a launch request and turns what happens there into one result for
 * the caller. ShowPaymentLayout loads the request's redirect URL in PaymentWebView and gives it a
 * ContinueUrlMatcher built from the continue and fail URLs. URL events go to handlePaymentEvent
 * and an abort goes to dispatchAction, and each reports a BelneTraResult carrying the request's
 * requestId through onViewResult.
 */
package payment.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.colors.PaymentUi
import app.payment.belneTra.BelneTraLaunchRequest
import app.payment.belneTra.BelneTraResult
import payments.browser.PaymentWebView
import redirect.ContinueUrlMatcher
import redirect.PaymentUiEvent

@Composable
fun ShowPaymentLayout(paymentLayout: PaymentUi, viewContext: BelneTraLaunchRequest) {
    val sessionId = viewContext.data.redirectUrl
    val paymentUrl = paymentLayout.testTags.webView
    val matcher = ContinueUrlMatcher(viewContext.data.continueUrl, viewContext.data.failUrl)

    PaymentWebView(
        paymentLayout = paymentLayout,
        url = sessionId,
        testTag = paymentUrl,
        urlHandler = matcher,
        onUrlEvent = { event, context -> handlePaymentEvent(viewContext, event as PaymentUiEvent, context) },
        onAbort = { dispatchAction(viewContext) }
    )
}

private fun handlePaymentEvent(
    viewContext: BelneTraLaunchRequest,
    event: PaymentUiEvent,
    context: Context
) {
    // PaymentOpenEvent reports Success and PaymentCloseEvent reports Error, both with the same
    // requestId.
    when (event) {
        is PaymentUiEvent.PaymentOpenEvent -> viewContext.onViewResult(
            BelneTraResult.Success(viewContext.data.requestId)
        )
        is PaymentUiEvent.PaymentCloseEvent -> viewContext.onViewResult(
            BelneTraResult.Error(viewContext.data.requestId)
        )
    }
}

/**
 * Wired as onAbort, so an abort from the web view reports Aborted.
 */
private fun dispatchAction(viewContext: BelneTraLaunchRequest) {
    viewContext.onViewResult(
        BelneTraResult.Aborted(viewContext.data.requestId)
    )
}

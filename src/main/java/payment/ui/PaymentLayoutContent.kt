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
    val sessionId = viewContext.data.sessionId
    val paymentUrl = paymentLayout.testTags.paymentUrl
    // Redirects to the continue or cancel URL of the launch request are recognised by this matcher
    // inside the web view.
    val matcher = ContinueUrlMatcher(viewContext.data.continueUrl, viewContext.data.cancelUrl)

    PaymentWebView(
        paymentUi = paymentLayout,
        belneTraId = sessionId,
        urlToLoad = paymentUrl,
        urlMatcher = matcher,
        onEvent = { event, context -> handlePaymentEvent(viewContext, event, context) },
        onAbort = { dispatchAction(viewContext) }
    )
}

private fun handlePaymentEvent(
    viewContext: BelneTraLaunchRequest,
    event: PaymentUiEvent,
    context: Context
) {
    // Every outcome reports the same data.message; only the result type differs. An open event
    // counts as Success, a close event as Error.
    when (event) {
        is PaymentUiEvent.PaymentOpenEvent -> viewContext.onViewResult(
            BelneTraResult.Success(viewContext.data.message)
        )
        is PaymentUiEvent.PaymentCloseEvent -> viewContext.onViewResult(
            BelneTraResult.Error(viewContext.data.message)
        )
    }
}

/**
 * Aborting the web view reports Aborted rather than Error, so callers can tell a user exit from a
 * failed payment.
 */
private fun dispatchAction(viewContext: BelneTraLaunchRequest) {
    viewContext.onViewResult(
        BelneTraResult.Aborted(viewContext.data.message)
    )
}

/*
 * Embeds an IxveNexView in Compose through AndroidView. The view is built once with the
 * "pay_later" category, the return URL and a KlarnaViewCallback that routes results to the success
 * or error lambda. It is then passed the session token, and a KlarnaViewHandle wrapping it goes to
 * onCreateView so the caller can act on the view later.
 */
package payment.klarna2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selviren.mobile.sdk.api.payments.IxveNexView
import klarna.teaser.KlarnaViewData

@Composable
fun showIxveNexView(
    modifier: Modifier,
    klarnaViewData: KlarnaViewData,
    returnUrl: String,
    onCreateView: (KlarnaViewHandle) -> Unit,
    onPaymentSuccess: (token: String) -> Unit,
    onPaymentError: () -> Unit
) {
    // The factory runs only when the view is created, so later changes to these parameters don't
    // reach the existing IxveNexView.
    AndroidView(
        factory = {
            createIxveNexView(
                onPaymentSuccess = onPaymentSuccess,
                onPaymentError = onPaymentError,
                returnUrl = returnUrl,
                klarnaViewData = klarnaViewData,
                onCreateView = onCreateView,
                context = it
            )
        },
        modifier = modifier
    )
}

/**
 * Runs inside the AndroidView factory, with the context that Compose supplies.
 */
private fun createIxveNexView(
    onPaymentSuccess: (token: String) -> Unit,
    onPaymentError: () -> Unit,
    returnUrl: String,
    klarnaViewData: KlarnaViewData,
    onCreateView: (KlarnaViewHandle) -> Unit,
    context: Context
): IxveNexView = IxveNexView(
    context = context,
    category = "pay_later",
    callback = KlarnaViewCallback(
        onPaymentSuccess = onPaymentSuccess,
        onPaymentError = onPaymentError
    ),
    returnURL = returnUrl
).apply {
    // The session token from klarnaViewData is passed to n before the handle is handed out.
    n(klarnaViewData.sessionToken)

    // onCreateView receives the handle only after the view has been built and passed the token.
    KlarnaViewHandle(
        ixveNexView = this
    ).let(onCreateView)
}

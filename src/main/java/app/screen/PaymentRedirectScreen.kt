/*
 * Shows the redirect URL in the shared payment web view, tagged with the layout's web-view test
 * tag, and calls navBack when the web view reports an abort.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.colors.PaymentUi
import payments.browser.PaymentWebViewWithHandlers

@Composable
internal fun PaymentRedirectContent(
    paymentLayout: PaymentUi,
    redirectUrl: String,
    navBack: () -> Unit,
) {
    PaymentWebViewWithHandlers(
        paymentLayout = paymentLayout,
        url = redirectUrl,
        testTag = paymentLayout.testTags.webView,
        onAbort = navBack
    )
}

package app.screen

import androidx.compose.runtime.Composable
import app.colors.ComponentsProvider
import app.colors.PaymentUi
import payments.browser.PaymentWebViewWithHandlers

/**
 * The layout defaults to the remembered components, and the web view's test tag comes from that
 * same layout.
 */
@Composable
internal fun RedirectContent(
    paymentLayout: PaymentUi = ComponentsProvider.rememberComponents(),
    url: String,
    navBack: () -> Unit,
) {
    PaymentWebViewWithHandlers(
        paymentLayout = paymentLayout,
        webUrl = url,
        webViewTestTag = paymentLayout.testTags.webView,
        closeWebView = navBack,
    )
}

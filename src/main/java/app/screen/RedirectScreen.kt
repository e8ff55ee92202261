/*
 * Shows a URL in the payment web view, as PaymentRedirectContent does, but can build its own
 * PaymentUi when none is passed.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.colors.DialogFactory
import app.colors.PaymentUi
import payments.browser.PaymentWebViewWithHandlers

/**
 * The default requires the application object to implement DialogFactory, or the cast throws;
 * remember keeps the created UI across recompositions.
 */
@Composable
internal fun RedirectContent(
    paymentLayout: PaymentUi = (LocalContext.current.applicationContext as DialogFactory).let { remember { it.createUi() } },
    url: String,
    navBack: () -> Unit,
) {
    PaymentWebViewWithHandlers(
        paymentLayout = paymentLayout,
        url = url,
        testTag = paymentLayout.testTags.webView,
        onAbort = navBack,
    )
}

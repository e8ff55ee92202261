/*
 * Shows a payment page in a Compose-hosted WebView. It loads the url with an app header and
 * enables JavaScript, DOM storage and downloads. Link taps go through the url matcher or the
 * external launchers. PaymentWebViewWithHandlers passes a matcher that returns null for every url
 * and a no-op callback, so only intent:, mailto: and tel: links leave the page.
 */
package payments.browser

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import app.colors.PaymentUi
import app.webview.WebViewContent
import app.webview.rememberWebContentState
import app.webview.rememberWebViewLoader
import urlhandler.UrlMatch
import urlhandler.UrlMatcher

@Composable
public fun PaymentWebView(
    paymentLayout: PaymentUi,
    url: String,
    testTag: String,
    urlHandler: UrlMatcher,
    onUrlEvent: (UrlMatch, Context) -> Unit,
    onAbort: () -> Unit
) {
    // Resolved once here, then handed to the download listener and the override client, which use
    // it for their failure toasts.
    val errorMessage = paymentLayout.strings.generalError()
    val webContentState = rememberWebContentState()
    val webViewLoader = rememberWebViewLoader()

    // The effect is keyed on the loader, so it runs once per remembered loader rather than on
    // every recomposition.
    LaunchedEffect(webViewLoader) {
        // When a saved state exists, the page is being restored, so it is not loaded again from
        // scratch.
        if (webContentState.savedState == null) {
            webViewLoader.loadUrl(url, mapOf("X-LppMobileApp" to "1"))
        }
    }

    Box {
        WebViewContent(
            webContentState,
            Modifier.fillMaxSize().clipToBounds().testTag(testTag),
            true,
            webViewLoader,
            { view ->
                configure(view, errorMessage)
            },
            onAbort = { onAbort() },
            onWebViewClient = createUrlOverrideClient(urlHandler, onUrlEvent, errorMessage)
        )

        // Declared after WebViewContent in the Box, so the overlay draws above the page, and only
        // once loading has finished.
        // HELD OUT (UiComponents has no overlay slot; the layout's overlay is declared nowhere):
        // if (webContentState.isLoaded) {
        //     paymentLayout.components.overlay()
        // }
    }
}

@Composable
public fun PaymentWebViewWithHandlers(
    paymentLayout: PaymentUi,
    url: String,
    testTag: String,
    onAbort: () -> Unit
) {
    PaymentWebView(paymentLayout, url, testTag, { null }, { _, _ -> }, onAbort)
}

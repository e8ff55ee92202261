/*
 * Prepares the WebView and builds the client that decides which navigations leave it. A url that
 * the matcher recognises goes to onUrlEvent and is consumed. Otherwise intent:, mailto: and tel:
 * are launched outside, and every other url loads in the view.
 */
package payments.browser

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webview.UrlOverrideClient
import urlhandler.UrlMatch
import urlhandler.UrlMatcher

fun configure(view: WebView, errorMessage: String) {
    // If reading settings throws, the two settings are skipped but the rest of setup still runs.
    val settings = runCatching { view.settings }.getOrNull()
    settings?.javaScriptEnabled = true
    settings?.domStorageEnabled = true
    view.overScrollMode = View.OVER_SCROLL_NEVER
    view.setDownloadListener { url, _, _, mimeType, _ ->
        view.context.openUrlWithType(url, mimeType, errorMessage)
    }
}

fun createUrlOverrideClient(
    urlHandler: UrlMatcher?,
    onUrlEvent: (UrlMatch, Context) -> Unit,
    errorMessage: String
): UrlOverrideClient = object : UrlOverrideClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false without a view or request lets the WebView load the url itself.
        val context = view?.context ?: return false
        val url = request?.url?.toString() ?: return false
        return urlHandler?.match(url)
            ?.also { urlMatch ->
                onUrlEvent(urlMatch, context)
            }?.let { true }
            ?: when {
                // Prefixes are matched case-insensitively. Returning true keeps the WebView from
                // loading the link even when no app opens it.
                url.startsWith("intent:", ignoreCase = true) -> context.openIntentUri(url, errorMessage).let { true }
                url.startsWith("mailto:", ignoreCase = true) -> context.openUrl(url, errorMessage).let { true }
                url.startsWith("tel:", ignoreCase = true) -> context.openUrl(url, errorMessage).let { true }
                else -> false
            }
    }
}

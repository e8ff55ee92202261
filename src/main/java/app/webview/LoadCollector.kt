/*
 * Applies each load request it receives from a flow to one WebView, calling loadUrl with the
 * request's URL and extra HTTP headers.
 */
package app.webview

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector for WebViewLoader.LoadRequests.
 */
internal class LoadCollector(
    private val webView: WebView,
) : FlowCollector<WebViewLoader.LoadRequest> {
    override suspend fun emit(value: WebViewLoader.LoadRequest) = handleRequest(value)

    private fun handleRequest(request: WebViewLoader.LoadRequest) {
        // Adding a LoadRequest subtype needs a matching branch here.
        when (request) {
            is WebViewLoader.LoadRequest.LoadUrl -> webView.loadUrl(request.url, request.additionalHttpHeaders)
        }
    }
}

// Stand-in for the web-view payload of the payment SDK's analytics events (com.selviren.mobile.sdk, core), which no
// registry serves here: the page a web view shows and the role it has in the payment view.
package com.selviren.mobile.sdk.core.analytics.model.payload

import android.webkit.WebView

data class WebViewPayload(val url: String?, val role: String?) {
    companion object {
        fun create(webView: WebView?, webViewRole: String?) = WebViewPayload(webView?.url, webViewRole)
    }
}

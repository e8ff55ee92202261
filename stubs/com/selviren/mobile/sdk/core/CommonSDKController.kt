// Stand-in for the per-view controller of the payment SDK under com.selviren.mobile.sdk (core), which no registry
// serves here. The payment view owns one: it knows the role of each web view the view hosts, reports their finished
// pages to the SDK's analytics, and holds the view's sandbox browser and debug manager.
package com.selviren.mobile.sdk.core

import android.webkit.WebView
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.di.analyticsEventBuilder
import com.selviren.mobile.sdk.core.di.trackAnalyticsEvent
import com.selviren.mobile.sdk.core.log.DebugManager
import java.util.WeakHashMap

class CommonSDKController {
    private val webViewRoles = WeakHashMap<WebView, WebViewRole>()
    val sandboxBrowserController = SandboxBrowserController()
    val debugManager = DebugManager()

    /** Hosts [webView] in [role]. */
    fun addWebView(webView: WebView, role: WebViewRole) {
        webViewRoles[webView] = role
    }

    fun getWebViewRole(webView: WebView?): WebViewRole? = webViewRoles[webView]

    fun notifyPageFinished(webView: WebView) {
        trackAnalyticsEvent(
            analyticsEventBuilder("pageFinished", "Page finished loading")
                .withPayload(WebViewPayload.create(webView, getWebViewRole(webView)?.type))
        )
    }
}

enum class WebViewRole(val type: String) { PRIMARY("primary") }

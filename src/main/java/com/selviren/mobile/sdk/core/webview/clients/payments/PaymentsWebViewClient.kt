/*
 * Decides how the payments WebView handles navigation. Both shouldOverrideUrlLoading overloads
 * pass the URL to handleInternalBrowserUrl. That method opens well-formed http(s) links in the
 * sandbox browser and leaves file URLs to the WebView. Every other scheme, and a null URL, goes
 * through an analytics event and then BaseComponentWebViewClient.handleFullscreenUrl. Under the
 * WebViewClient contract, a false result lets the WebView load the URL itself.
 */
package com.selviren.mobile.sdk.core.webview.clients.payments

import android.annotation.TargetApi
import android.os.Build
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.di.analyticsEventBuilder
import com.selviren.mobile.sdk.core.di.trackAnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.platform.findActivity
import com.selviren.mobile.sdk.core.webview.clients.BaseComponentWebViewClient

internal class PaymentsWebViewClient(
    commonSDKController: CommonSDKController,
    private val paymentView: PaymentViewAbstraction
) : BaseComponentWebViewClient(commonSDKController, paymentView.context) {

    private fun handleInternalBrowserUrl(webView: WebView?, url: String?): Boolean {
        // Every http(s) URL ends in this branch. It returns true only when the sandbox browser
        // accepts the URL. A URL that fails Patterns.WEB_URL, a missing activity or a thrown
        // exception all give false, so the WebView loads the URL in place.
        if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {

            if (Patterns.WEB_URL.matcher(url).matches()) {
                try {
                    val activity = paymentView.findActivity()
                    if (activity != null) {
                        return if (sandboxBrowserController?.launchUrl(activity, url, true) == true) {
                            true
                        } else {
                            false
                        }
                    }
                } catch (e: Throwable) {
                    logError("Failed to load custom tabs intent for url $url, exception: ${e.message}")
                }
            }
            return false
        } else {
            // A file URL also returns false, without the analytics event. Only other schemes and
            // null fall through to the event and handleFullscreenUrl.
            if (url?.startsWith("file://") == true) {
                return false
            }
        }

        trackAnalyticsEvent(
            analyticsEventBuilder(
                "failedToVerifyUrlForInternalBrowser",
                "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
            ).withPaymentView(paymentView).withParams(
                mapOf("url" to (url ?: "not-available"))
            )
        )

        return handleFullscreenUrl(webView, url)
    }

    /**
     * Handles url loading requests of the PaymentsWebView.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        return handleInternalBrowserUrl(view, url)
    }

    /**
     * This string-based overload handles URLs the same way as the request-based one, so both
     * callback paths behave alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleInternalBrowserUrl(view, url)
    }
}

/*
 * Routes WebView events for SDK components. A finished page is reported to the
 * CommonSDKController, and each resource request goes to the debug manager before the parent
 * client handles it. handleFullscreenUrl tries to hand a URL to something outside the WebView. The
 * controller is read through a nullable delegated property, so every use goes through ?. and that
 * work is skipped when it yields null. sandboxBrowserController, debugManager and context come
 * from the parent client.
 */
package com.selviren.mobile.sdk.core.webview.clients

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.di.analyticsEventBuilder
import com.selviren.mobile.sdk.core.di.trackAnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.UriUtils
import com.selviren.mobile.sdk.core.util.platform.findActivity
import com.selviren.mobile.sdk.core.util.platform.openExternalUrl

internal abstract class BaseComponentWebViewClient(
    commonSDKController: CommonSDKController,
    context: Context
) : CardScanningWebViewClient(commonSDKController, context) {

    val commonSDKController: CommonSDKController? by WeakReferenceDelegate(commonSDKController)

    /**
     * Returns true only when an outside handler takes the URL: first openExternalUrl on the
     * client's context, then the sandbox browser on the WebView's activity. A null URL skips both
     * steps and reaches the failure event, so it yields false with the message "Failed to resolve
     * null ...".
     */
    fun handleFullscreenUrl(webView: WebView?, url: String?): Boolean {
        // An unsafe non-null URL is rejected before any launch is tried. The event carries the URL
        // and a WebView payload, whose role is null when the controller read gives null.
        if (null != url && !UriUtils.isSafe(url)) {
            val unsafeUrlMessage = "BaseComponentWebViewClient.handleOtherUrlSchema(): URL \"$url\" is unsafe"
            logError(unsafeUrlMessage)
            trackAnalyticsEvent(
                analyticsEventBuilder(
                    "movingFullscreenRejectedUnsecureUrl",
                    unsafeUrlMessage
                ).withParam("url" to url)
                    .withPayload(
                        WebViewPayload.create(
                            webView = webView, webViewRole = commonSDKController?.getWebViewRole(
                                webView
                            )?.type
                        )
                    )
            )
            return false
        }
        if (url != null) {
            val loadSuccess = context.openExternalUrl(
                this,
                url,
                null,
                webView,
                "externalActivityNotFound",
                "fullscreenLoadUriSyntaxException"
            )
            if (loadSuccess) {
                return true
            } else {
                val activity = webView?.findActivity()

                // This fallback runs only after openExternalUrl reports false. It needs an
                // activity found from the WebView, so without one the method ends in the failure
                // event.
                if (activity != null && sandboxBrowserController?.launchUrl(activity, url, handled = true) == true) {
                    return true
                }
            }
        }

        val errorMessage = "Failed to resolve $url when overriding fullscreen url loading"
        trackAnalyticsEvent(analyticsEventBuilder("failedToResolveFullscreenUrl", errorMessage))
        return false
    }

    /**
     * Forwards [WebViewClient.onPageFinished] event to [CommonSDKController] who notifies registered entities.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        commonSDKController?.notifyPageFinished(view!!)
    }

    /**
     * Reports the request to the debug manager before delegating to the parent implementation.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        debugManager?.onResourceRequest(request)
        return super.shouldInterceptRequest(view, request)
    }
}

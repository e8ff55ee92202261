// Stand-in for the platform helpers of the payment SDK under com.selviren.mobile.sdk (core.util.platform), which no
// registry serves here: which urls are safe to hand out, the activity a view shows in, and opening a url in another app.
package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.di.analyticsEventBuilder
import com.selviren.mobile.sdk.core.di.trackAnalyticsEvent
import java.net.URISyntaxException

object UriUtils {
    /** False for a url without a scheme and for schemes that run script or read the app's own files or data. */
    fun isSafe(url: String): Boolean =
        Uri.parse(url.trim()).scheme?.lowercase() !in listOf(null, "javascript", "file", "content", "data")
}

fun View.findActivity(): Activity? =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

/**
 * Opens [url] in the app that takes it, or only in [packageName]'s app when given; an intent: url as the intent it
 * describes, browsable and naming no component. False when the url doesn't parse or no app takes it; each failure is
 * tracked as its event ([activityNotFoundEvent], [uriSyntaxEvent]) with the [source] that asked and the [webView].
 */
fun Context.openExternalUrl(
    source: Any,
    url: String,
    packageName: String?,
    webView: WebView?,
    activityNotFoundEvent: String,
    uriSyntaxEvent: String
): Boolean {
    val failure = try {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        packageName?.let { intent.setPackage(it) }
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        return true
    } catch (e: URISyntaxException) {
        uriSyntaxEvent
    } catch (e: ActivityNotFoundException) {
        activityNotFoundEvent
    }
    trackAnalyticsEvent(
        analyticsEventBuilder(failure, "${source.javaClass.simpleName} could not open $url")
            .withParam("url" to url).withPayload(WebViewPayload.create(webView, null))
    )
    return false
}

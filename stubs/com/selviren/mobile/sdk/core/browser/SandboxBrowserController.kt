// Stand-in for the sandbox browser of the payment SDK under com.selviren.mobile.sdk (core), which no registry serves
// here. The SDK opens http(s) links of its web views outside them: here in the device's browser, by ACTION_VIEW.
package com.selviren.mobile.sdk.core.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.selviren.mobile.sdk.core.di.analyticsEventBuilder
import com.selviren.mobile.sdk.core.di.trackAnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError

class SandboxBrowserController {
    /**
     * Opens the http(s) [url] from [activity]; false for other schemes or when no app takes it. [handled] (the SDK
     * took the url over from its web view) goes with the analytics event.
     */
    fun launchUrl(activity: Activity, url: String, handled: Boolean): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
            trackAnalyticsEvent(analyticsEventBuilder("sandboxBrowserOpened", "Opened $url").withParam("handled" to handled))
            true
        } catch (e: ActivityNotFoundException) {
            logError("SandboxBrowserController.launchUrl(): no browser for $url")
            false
        }
    }
}

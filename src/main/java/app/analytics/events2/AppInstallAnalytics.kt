/*
 * Reports an app_installed analytics event carrying the install referrer's utm_source, utm_medium
 * and utm_campaign values.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

fun trackAppInstalled(referrerUtms: Map<String, String>) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "app_installed",
            params = mapOf(
                "utm_source" to referrerUtms.getOrDefault("utm_source", ""),
                "utm_medium" to referrerUtms.getOrDefault("utm_medium", ""),
                "utm_campaign" to referrerUtms.getOrDefault("utm_campaign", ""),
            )
        )
    )
}

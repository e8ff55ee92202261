/*
 * Sends newsletter unsubscribe and subscribe events; the subscribe event carries login state,
 * first-seen state and the source's value.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.NewsletterSubscriptionSource

fun trackUnsubscribe() {
    AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent(name = "unsubscribe"))
}

fun trackSubscribe(
    source: NewsletterSubscriptionSource,
    isLoggedIn: Boolean = true,
    isFirstSeen: Boolean = false,
) {
    // The flags go in as Boolean values, not strings, so the map is typed Any; toMap() hands the
    // tracker a read-only copy.
    val params = mutableMapOf<String, Any>(
        "is_logged_in" to isLoggedIn,
        "is_first_seen" to isFirstSeen,
        "subscription_source" to source.value
    ).toMap()

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "subscribe",
            params = params
        )
    )
}

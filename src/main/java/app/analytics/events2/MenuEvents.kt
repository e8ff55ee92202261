/*
 * Sends a Firebase category menu_click whose position is one-based text: index 0 becomes "1", and
 * a null index becomes "null".
 */
package app.analytics.events2

import com.prirovan.core.analytics.CoreEvent
import app.tracking2.AnalyticsTracker

fun logMenuClick(index: Int?, localName: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "menu_click",
            mapOf(
                "type" to "category",
                "position" to ((index?.plus(1)).toString()),
                "local_name" to localName
            )
        )
    )
}

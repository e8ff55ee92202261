/*
 * Sends a Firebase show event whose name and one parameter key both come from brandNameId. For
 * example, brandNameId banner with id 7 yields event show_banner carrying banner=7, plus place and
 * login state.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.EventScreenSource

object ContentShownTracking {

    fun trackContentShown(id: String, brandNameId: String, sourceEvent: EventScreenSource, isLoggedIn: Boolean) {
        val nameEvent = "show_$brandNameId"
        val params = mapOf(
            brandNameId to id,
            "place" to sourceEvent.source,
            "is_logged_in" to isLoggedIn
        )

        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent(nameEvent, params))
    }
}

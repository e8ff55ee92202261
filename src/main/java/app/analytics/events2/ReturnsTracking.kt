/*
 * Logs a return-history action to Firebase with the return's id.
 */
package app.analytics.events2

import app.core.toStringReadable
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.ReturnAction

object ReturnsTracking {
    fun trackReturnAction(returnAction: ReturnAction, returnId: String, isSucceeded: Boolean = false) {
        val params = mutableMapOf<String, Any>(
            "action" to returnAction.nameEvent,
            "return_id" to returnId
        )
        // is_succeeded is attached only for CANCEL_RETURN. For every other action the isSucceeded
        // argument, default false, is ignored, so callers of those actions may leave it out.
        if(returnAction == ReturnAction.CANCEL_RETURN) {
            params.put("is_succeeded", isSucceeded.toStringReadable())
        }
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("returns_history",
            params))
    }
}

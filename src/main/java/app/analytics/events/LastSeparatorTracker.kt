/*
 * Logs a real-impression event for the last separator, passing the event's trackingUrl in the
 * variantName argument.
 */
package app.analytics.events

import app.analytics.events2.logRealImpression
import app.analytics.events3.LastSeparatorEventData
import app.scope.AppScope
import kotlinx.coroutines.Job

class LastSeparatorTracker(private val eventTracker: AppScope) {

    /**
     * Returns the Job from launchTracking, which callers can join or cancel.
     */
    fun trackLastSeparator(lastSeparatorEventData: LastSeparatorEventData): Job = eventTracker.launchTracking(lastSeparatorEventData) {
            logRealImpression(
                campaignName = lastSeparatorEventData.campaignName,
                experience = lastSeparatorEventData.experience,
                variantName = lastSeparatorEventData.trackingUrl
            )
        }
}

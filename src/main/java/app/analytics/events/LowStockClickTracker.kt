/*
 * Logs an attribution impression for a low-stock click, mapping trackingUrl to the variation
 * parameter.
 */
package app.analytics.events

import app.analytics.events2.logAttributionImpression
import app.analytics.events3.LowStockEventData
import app.scope.AppScope
import kotlinx.coroutines.Job

class LowStockClickTracker(private val eventTracker: AppScope) {

    /**
     * Returns the Job from launchTracking; the same event data goes both to launchTracking and
     * into the block.
     */
    fun trackLowStock(lowStockEventData: LowStockEventData): Job = eventTracker.launchTracking(lowStockEventData) {
            logAttributionImpression(
                campaignName = lowStockEventData.campaignName,
                experience = lowStockEventData.experience,
                variation = lowStockEventData.trackingUrl
            )
        }
}

/*
 * Logs an attribution impression for low-stock data, with the same call and argument mapping as
 * LowStockClickTracker.
 */
package app.analytics.events

import app.analytics.events2.logAttributionImpression
import app.analytics.events3.LowStockEventData
import app.scope.AppScope
import kotlinx.coroutines.Job

class LowStockTracker(private val eventTracker: AppScope) {

    /**
     * Returns the Job from launchTracking and maps trackingUrl to variation, not to variantName as
     * LowStockShownTracker does.
     */
    fun trackLowStock(lowStockEventData: LowStockEventData): Job = eventTracker.launchTracking(lowStockEventData) {
            logAttributionImpression(
                campaignName = lowStockEventData.campaignName,
                experience = lowStockEventData.experience,
                variation = lowStockEventData.trackingUrl
            )
        }
}

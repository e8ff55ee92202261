/*
 * Logs a unique-recommendation event for low-stock data, sending trackingUrl as variantName.
 */
package app.analytics.events

import app.analytics.events2.logUniqueRecommendation
import app.analytics.events3.LowStockEventData
import app.scope.AppScope
import kotlinx.coroutines.Job

class LowStockShownTracker(private val eventTracker: AppScope) {

    /**
     * Only the logged function differs from LowStockClickTracker; campaignName and experience are
     * passed through unchanged.
     */
    fun trackLowStock(lowStockEventData: LowStockEventData): Job = eventTracker.launchTracking(lowStockEventData) {
            logUniqueRecommendation(
                campaignName = lowStockEventData.campaignName,
                experience = lowStockEventData.experience,
                variantName = lowStockEventData.trackingUrl
            )
        }
}

/*
 * Logs a reorder tap to Firebase under the orders_history event, tagged with the order's id as
 * transaction_id.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

object OrdersHistoryTracking {

    fun trackReorderClick(orderId: String) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent("orders_history", mapOf("action" to "reorder_click", "transaction_id" to orderId))
        )
    }
}

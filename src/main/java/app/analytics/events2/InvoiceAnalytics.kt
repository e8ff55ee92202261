/*
 * Reports a show_order_invoice analytics event tagged with the order's transaction id, passed
 * through unchanged.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

fun showOrderInvoice(transactionId: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "show_order_invoice",
            params = mapOf("transaction_id" to transactionId)
        )
    )
}

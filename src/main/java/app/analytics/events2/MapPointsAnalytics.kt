/*
 * Sends a display_point event describing how map points are shown (the view type's enum name in
 * lower case) and what kind of point they are.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.MapPointsViewType
import com.prirovan.core.data.CorePickupPointType

fun trackMapPointsView(viewType: MapPointsViewType, mapPointType: CorePickupPointType) {
    val params = mapOf(
        "view_type" to viewType.name.lowercase(),
        "view_data" to when (mapPointType) {
            // STORE maps to "store"; any other type becomes "pickup-point" when its isPickupType
            // is true, otherwise "unknown".
            CorePickupPointType.STORE -> "store"
            else -> if (mapPointType.isPickupType) "pickup-point" else "unknown"
        }
    )
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "display_point",
            params = params
        ),
    )
}

/*
 * Reports dashboard product taps and banner promotion selections to analytics.
 */
package app.analytics.events2

import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.data.CoreShopProduct
import app.tracking2.AnalyticsTracker

/**
 * Forwards to logSelectItem with the department id as list id, the DASHBOARD location as list
 * name, and the department name last.
 */
fun logDashboardProductImpression(product: CoreShopProduct, position: Int, departmentId: Long, departmentName: String) {
    val itemListId = departmentId.toString()
    val itemListName = ViewItemListLocation.DASHBOARD
    logSelectItem(
        product,
        position,
        itemListId,
        itemListName,
        departmentName
    )
}

/**
 * creative_slot is one-based text, so banner position 0 is sent as "1".
 */
fun logSelectPromotion(departmentName: String, bannerName: String, position: Int) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "select_promotion",
            mapOf(
                "category_name" to departmentName,
                "creative_name" to bannerName,
                "creative_slot" to (position + 1).toString()
            )
        )
    )
}

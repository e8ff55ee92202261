/*
 * Reports a home-page promo bar click as promobar_interaction, with link built as name/id, so name
 * "shoes" and id 42 give "shoes/42".
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

fun logPromoBarClick(redirectCategoryId: Long, redirectCategoryName: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "promobar_interaction", mapOf(
                Pair("action", "click"),
                Pair("link", "$redirectCategoryName/$redirectCategoryId"),
                Pair("page_type", "home"),
            )
        )
    )
}

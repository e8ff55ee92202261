package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import pairs.PairFactory

/**
 * link joins name and id, e.g. "Dresses" and 12 give "Dresses/12". page_type is always "home".
 */
fun logPromoBarClick(redirectCategoryId: Long, redirectCategoryName: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "promobar_interaction", mapOf(
                PairFactory.create("action", "click"),
                PairFactory.create("link", "$redirectCategoryName/$redirectCategoryId"),
                PairFactory.create("page_type", "home"),
            )
        )
    )
}

/*
 * Sends a rate_app event carrying the rating's value; calling logRateApp with no argument reports
 * RateValue.POSITIVE.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.RateValue

fun logRateApp(rateValue: RateValue = RateValue.POSITIVE) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "rate_app", mapOf(
                Pair("rate_value", rateValue.value),
            )
        )
    )
}

/*
 * Sends coupon interactions to analytics under one shared event name. The public functions differ
 * only in the action parameter, so a shown code and a copied code stay distinguishable.
 */
package app.analytics2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

fun logCouponCodeShown(couponCode: String) {
    logCouponEvent(couponCode, "show_code")
}

fun logCouponCodeCopied(couponCode: String) {
    logCouponEvent(couponCode, "copy")
}

private fun logCouponEvent(couponCode: String, action: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "account_coupon_interaction",
            params = mapOf(
                "action" to action,
                "coupon" to couponCode
            )
        )
    )
}

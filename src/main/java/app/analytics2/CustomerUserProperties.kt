/*
 * Extension functions on AnalyticsTracker copy a customer's ids, the app appearance and, when
 * given, push consent into tracker user properties; a null customer sends null for each id.
 */
package app.analytics2

import app.analytics.events2.ConsentAnalyticsKt.trackPushConsent
import app.tracking2.AnalyticsTracker
import app.tracking2.setCustomerId
import com.prirovan.core.data.CoreCustomer

fun AnalyticsTracker.applyCustomerProperties(
    customer: CoreCustomer?,
    appAppearance: String,
    pushConsent: Boolean?
): Unit? {
    setCustomerId(customer?.customerId)
    // The HO id property is filled from the customer's barcodeId.
    setHoId(customer?.barcodeId)
    setUserId(customer?.analyticsId)
    setAppearance(appAppearance)
    // Push consent is tracked only when known; a null pushConsent skips it and makes the function
    // return null.
    return pushConsent?.let { trackPushConsent(it) }
}

/**
 * The customer's user properties (customer id, HO id, analytics id); a null customer clears them.
 */
fun AnalyticsTracker.setCustomerUserProperties(customer: CoreCustomer?) {
    setCustomerId(customer?.customerId)
    setHoId(customer?.barcodeId)
    setUserId(customer?.analyticsId)
}

fun AnalyticsTracker.setAppearance(appearance: String) {
    setUserProperty("appearance", appearance)
}

fun AnalyticsTracker.setHoId(value: String?) {
    setUserProperty("ho_id", value)
}

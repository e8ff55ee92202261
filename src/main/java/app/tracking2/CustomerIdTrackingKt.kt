/*
 * Sends customerId as the "customer_id" user property in decimal text; a null id stays null.
 */
package app.tracking2

fun AnalyticsTracker.setCustomerId(customerId: Long?) {
    setUserProperty("customer_id", customerId?.toString())
}

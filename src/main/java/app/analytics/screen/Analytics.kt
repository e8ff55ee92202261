/*
 * Forwards screen views and engagement events to one module-level tracker set by setTracker; until
 * it is set, every call is silently dropped.
 */
package app.analytics.screen

private var tracker: ButtonColors? = null

fun setTracker(value: ButtonColors) {
    tracker = value
}

fun trackScreenView(
    screenName: String,
    screenClass: String,
    contentGroup: String,
) {
    tracker?.logScreenView(screenName, screenClass, contentGroup)
}

fun trackEngagement(
    screenName: String,
    threshold: Double,
) {
    tracker?.logEvent(
        eventName = "engagement",
        params = mapOf("screen_name" to screenName, "engagement_value" to threshold),
    )
}

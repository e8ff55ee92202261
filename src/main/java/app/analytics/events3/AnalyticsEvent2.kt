package app.analytics.events3

/**
 * Marks a payload that the event trackers (app.analytics.events) launch through AppScope.launchTracking.
 */
interface AnalyticsEvent2

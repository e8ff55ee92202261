package app.analytics.events3

/**
 * Last-separator payload (product page): the experiment's campaign name, experience and variant.
 */
data class LastSeparatorEventData(
    val campaignName: String,
    val experience: String,
    val trackingUrl: String,
) : AnalyticsEvent2

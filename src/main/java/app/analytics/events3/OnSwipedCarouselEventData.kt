/*
 * A smaller AnalyticsEvent2 with campaign title and name, item SKU, index and recommendations.
 */
package app.analytics.events3

data class OnSwipedCarouselEventData(
    val campaignTitle: String,
    val campaignName: String,
    val itemSku: String,
    val itemIndex: Int,
    val recommendations: List<String>,
) : AnalyticsEvent2

/*
 * Reports recommendation-widget clicks, scrolls and impressions as Firebase events, each tagged
 * with the campaign name and most with an "experience (variant)" label. Click and
 * horizontal-scroll share the dy_recommendations name and carry the recommended item list.
 * toItemPairs spreads that list over item_array parameters, because it is joined and cut into
 * 100-character pieces.
 */
package app.analytics.events2

import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.DYContext
import app.tracking2.AnalyticsTracker

// Joins the list into one string and splits it into 100-character chunks, one parameter per chunk.
fun List<String>.toItemPairs() = joinToString()
    .chunked(100)
    .mapIndexed() { i, v -> "item_array${if (i == 0) "" else (i + 1).toString()}" to v }
    .toTypedArray()

fun logRecommendationClick(
    campaignName: String,
    itemSku: String,
    position: Int,
    targetItemId: String?,
    recommendations: List<String>,
    context: DYContext,
    experience: String,
    variantName: String,
    campaignTitle: String
) {
    // A joined list of 250 characters yields item_array, item_array2 and item_array3 holding 100,
    // 100 and 50 characters; the Any-typed mutable map also allows the optional put below.
    val params = mutableMapOf<String, Any>(
        "action" to "click",
        "item_id" to itemSku,
        "index" to position,
        "title" to campaignTitle,
        "dy_campaign" to campaignName,
        "dy_label" to "$experience ($variantName)",
        "context" to context.stringValue
    ).apply { putAll(recommendations.toItemPairs()) }

    // A null or blank target id is left out of the event entirely.
    if (!targetItemId.isNullOrBlank()) {
        params["item_id_target"] = targetItemId
    }

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("dy_recommendations", params)
    )
}

/**
 * Differs from logRealImpression only in event name and the unique category text.
 */
fun logUniqueRecommendation(campaignName: String, experience: String, variantName: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "dy_event_unique",
            mapOf(
                "dy_category" to "DY Smart Object - unique",
                "dy_action" to campaignName,
                "dy_label" to "$experience ($variantName)"
            )
        )
    )
}

fun logRealImpression(campaignName: String, experience: String, variantName: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "dy_event",
            mapOf(
                "dy_category" to "DY Attribution - Real Impression",
                "dy_action" to campaignName,
                "dy_label" to "$experience ($variantName)"
            )
        )
    )
}

/**
 * Unlike a click, this scroll event carries no context or dy_label pair.
 */
fun logHorizontalScroll(
    campaignTitle: String,
    campaignName: String,
    itemSku: String,
    index: Int,
    recommendations: List<String>
) {
    val params = mutableMapOf<String, Any>(
        "action" to "horizontal_scroll",
        "title" to campaignTitle,
        "dy_campaign" to campaignName,
        "index" to index,
        "item_id" to itemSku
    ).apply { putAll(recommendations.toItemPairs()) }

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("dy_recommendations", params)
    )
}

/**
 * Sends the same event name, category and keys as logRealImpression.
 */
fun logAttributionImpression(campaignName: String, experience: String, variation: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "dy_event",
            mapOf(
                "dy_category" to "DY Attribution - Real Impression",
                "dy_action" to campaignName,
                "dy_label" to "$experience ($variation)"
            )
        )
    )
}

/*
 * Bundles a carousel item event as an AnalyticsEvent2: campaign, slot and variation identifiers,
 * the item's SKU and position, the recommended SKUs and a DYContext.
 */
package app.analytics.events3

import com.prirovan.core.analytics.tracking.DYContext

/**
 * Only decisionId and itemSkuTarget may be null.
 */
data class OnItemCarouselEventData(
    val decisionId: String?,
    val slotId: String,
    val variationId: Long,
    val campaignName: String,
    val itemSku: String,
    val itemIndex: Int,
    val itemSkuTarget: String?,
    val recommendations: List<String>,
    val context: DYContext,
    val experience: String,
    val variantName: String,
    val campaignTitle: String,
) : AnalyticsEvent2

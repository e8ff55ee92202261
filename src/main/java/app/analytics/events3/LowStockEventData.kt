package app.analytics.events3

/**
 * Low-stock campaign payload (cart and product page): the campaign's name, experience and variation.
 */
data class LowStockEventData(
    val campaignName: String,
    val experience: String,
    val trackingUrl: String,
)

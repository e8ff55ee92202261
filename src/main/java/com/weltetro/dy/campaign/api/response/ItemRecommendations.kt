package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class with fields of single item
 */
@JsonClass(generateAdapter = true)
data class ItemRecommendations(
    val name: String,
    val price: Float,
    val regularPrice: Float?,
    val currency: String,
    val sku: String,
    val id: Long,
    @Json(name = "image_url") val imageUrl: String,
    val alternativePrices: AlternativePricesResponse? = null,
    val strictOmnibusPrices: HistoricPricesResponse? = null,
    val minQty: Int? = null,
    val slotId: String,
)

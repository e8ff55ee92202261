/*
 * Holds one product's identifiers, prices, currency and photos as read from JSON; the key "photo"
 * fills photos, and the nullable fields may be absent.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiDashboardProduct(
    val productId: String,
    val sku: String,
    val name: String,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileFinalPrice: Double?,
    val currency: String,
    val firstPhoto: String?,
    @Json(name = "photo") val photos: List<String>,
    val strictOmnibusPrices: CoreApiProductHistoricPrices?,
    val alternativePrices: CoreApiAlternativePrices?
)

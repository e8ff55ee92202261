/*
 * Holds the low-stock display options together with the list of low-stock products.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdpLowStockDataResponse(
    val options: PdpLowStockOptionsResponse,
    val lowStockProducts: List<LowStockProductResponse>
)

/*
 * Holds the low-stock options and the list of low-stock products.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartLowStockData(
    val options: CartLowStockOptionsResponse,
    val lowStockProducts: List<LowStockProductResponse>
)

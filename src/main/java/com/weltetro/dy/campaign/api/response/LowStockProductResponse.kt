/*
 * Pairs a product id with a flag telling whether its stock is low.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LowStockProductResponse(
    val productId: Long,
    val lowStock: Boolean
)

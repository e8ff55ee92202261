/*
 * Pairs a campaign with its low-stock data; both are required.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartLowStockResponse(
    val campaign: CampaignResponse,
    val data: CartLowStockData
)

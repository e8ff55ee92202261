package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

/**
 * PDP low stock warning json response
 */
@JsonClass(generateAdapter = true)
public data class PdpLowStockResponse (
  public val campaign: CampaignResponse,
  public val `data`: PdpLowStockDataResponse,
)

package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

/**
 * Recommendations json response
 */
@JsonClass(generateAdapter = true)
class RecommendationsResponse(
  internal val recommendations: List<ItemRecommendations>,
  internal val campaign: CampaignResponse,
  internal val template: String? = null,
)

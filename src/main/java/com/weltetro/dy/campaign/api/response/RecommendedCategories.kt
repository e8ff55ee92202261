package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

import campaignitem.CampaignItemType

/**
 * Recommended categories response.
 */
@JsonClass(generateAdapter = true)
data class RecommendedCategories(
  internal val config: RecommendedCategoriesResponse,
  internal val departments: List<DepartmentData>
) : CampaignItemResponse(type = CampaignItemType.RECOMMENDED_CATEGORIES)

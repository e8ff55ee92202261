/*
 * Recommendation config plus department list, tagged as the CART_RECOMMENDATIONS kind of campaign
 * item.
 */
package com.weltetro.dy.campaign.api.response

import campaignitem.CampaignItemType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRecommendations(
    val config: RecommendationsResponse,
    val departments: List<DepartmentData>
) : CampaignItemResponse(CampaignItemType.CART_RECOMMENDATIONS)

/*
 * Dashboard recommendations campaign item: a required config plus department list, tagged
 * DASHBOARD_RECOMMENDATIONS through the CampaignItemResponse constructor.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

import campaignitem.CampaignItemType

@JsonClass(generateAdapter = true)
data class DashboardRecommendations(
    val config: RecommendationsResponse,
    val departments: List<DepartmentData>
) : CampaignItemResponse(
    CampaignItemType.DASHBOARD_RECOMMENDATIONS
)

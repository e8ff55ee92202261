/*
 * Pairs a rush-timer config with its departments and passes CampaignItemType.RUSH_TIMER to the
 * CampaignItemResponse constructor.
 */
package com.weltetro.dy.campaign.api.response

import campaignitem.CampaignItemType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RushTimer(
    val config: RushTimerResponse,
    val departments: List<DepartmentData>
) : CampaignItemResponse(CampaignItemType.RUSH_TIMER)

/*
 * Base type for campaign items, carrying a private type mapped to the JSON key "type".
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.Json
import campaignitem.CampaignItemType

sealed class CampaignItemResponse(
    @Json(name = "type") private val type: CampaignItemType
)

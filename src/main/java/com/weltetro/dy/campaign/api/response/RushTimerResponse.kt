/*
 * Seven required fields: secondsToEnd is the only Int, and the rest are strings plus one nested
 * CampaignResponse.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RushTimerResponse(
    val label: String,
    val secondsToEnd: Int,
    val backgroundColor: String,
    val textColor: String,
    val link: String,
    val campaign: CampaignResponse,
    val placement: String
)

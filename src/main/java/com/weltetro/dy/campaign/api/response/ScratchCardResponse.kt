/*
 * Pairs a campaign with its scratch-card data in one response.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScratchCardResponse(
    val campaign: CampaignResponse,
    val data: ScratchCardData
)

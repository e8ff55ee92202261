package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

/**
 *
 * Pdp Fast Selling Response
 */
@JsonClass(generateAdapter = true)
data class PdpFastSellingResponse(
    val campaign: CampaignResponse,
    val data: PdpFastSellingData
)

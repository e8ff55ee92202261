/*
 * Pairs a campaign with reminder data; both are required.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartReminderResponse(
    val campaign: CampaignResponse,
    val data: CartReminderData
)

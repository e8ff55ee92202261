/*
 * Holds the fields of one campaign response. It has nine non-null fields without defaults and a
 * nullable decisionId with no default. apiSelectorName and controlGroup default to null and false.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignResponse(
    val id: Long,
    val variationId: Long,
    val decisionId: String?,
    val name: String,
    val title: String,
    val campaign: String,
    val variation: String,
    val experience: String,
    val currency: String,
    val type: String,
    val apiSelectorName: String? = null,
    val controlGroup: Boolean = false
)

/*
 * Immutable JSON model in which every field is required and non-null; Moshi generates its adapter
 * because of the JsonClass annotation.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedCategoriesResponse(
    val title: String,
    val textColor: String,
    val backgroundColor: String,
    val columns: Int,
    val elements: List<CategoryData>,
    val campaign: CampaignResponse
)

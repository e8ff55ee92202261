package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Multi Recommendations Response
 * */
@JsonClass(generateAdapter = true)
class MultiRecommendationsResponse(
    @Json(name = "data")
    val recommendationsList: List<RecommendationsResponse>,

    val campaign: CampaignResponse
)

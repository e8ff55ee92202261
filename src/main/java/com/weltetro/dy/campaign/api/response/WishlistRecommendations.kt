/*
 * A wishlist recommendation item: a recommendations config plus a department list, tagged with the
 * WISHLIST_RECOMMENDATIONS item type.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

import campaignitem.CampaignItemType

@JsonClass(generateAdapter = true)
data class WishlistRecommendations(
    val config: RecommendationsResponse,
    val departments: List<DepartmentData>
) : CampaignItemResponse(CampaignItemType.WISHLIST_RECOMMENDATIONS)

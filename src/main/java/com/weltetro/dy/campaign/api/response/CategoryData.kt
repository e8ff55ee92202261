/*
 * Category entry: required id and name, optional image URL and badge.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryData(
    val imgUrl: String?,
    val categoryId: Long,
    val name: String,
    val badge: PromoBadgeData?
)

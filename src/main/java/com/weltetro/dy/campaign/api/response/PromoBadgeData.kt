/*
 * Moshi reads textColor, backgroundColor and title; each must be present and non-null.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoBadgeData(
    val textColor: String,
    val backgroundColor: String,
    val title: String
)

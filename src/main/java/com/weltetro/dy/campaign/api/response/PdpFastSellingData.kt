/*
 * Holds the icon, the text and optional colours for the fast-selling label.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdpFastSellingData(
    val icon: String,
    val text: String,
    val backgroundColor: String?,
    val gradientColor: String?,
    val textColor: String?
)

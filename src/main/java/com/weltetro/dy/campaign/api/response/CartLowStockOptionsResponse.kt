/*
 * Holds six nullable strings: text, text colour, two background colours, border colour and style.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartLowStockOptionsResponse(
    val text: String?,
    val textColor: String?,
    val bgColorStart: String?,
    val bgColorEnd: String?,
    val borderColor: String?,
    val style: String?
)

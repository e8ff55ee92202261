package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

/**
 *
 * Pdp Low Stock Options Response
 */
@JsonClass(generateAdapter = true)
data class PdpLowStockOptionsResponse(
    val displayLowStockBar: Boolean?,
    val textLastTerms: String?,
    val textColor: String?,
    val progressbarColor: String?
)

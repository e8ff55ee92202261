package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

/**
 * One option available for the order, named by name (required).
 */
@JsonClass(generateAdapter = true)
data class OrderOptionResponse(
    val name: String,
)

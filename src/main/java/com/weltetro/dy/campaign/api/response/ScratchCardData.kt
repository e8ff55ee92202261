/*
 * Scratch-card coupon model with ten required fields; promotionId is the only Int, and the date
 * fields are kept as unparsed strings.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScratchCardData(
    val promotionId: Int,
    val couponTitle: String,
    val couponDescription: String,
    val couponEndDate: String,
    val actionLabel: String,
    val title: String,
    val subtitle: String,
    val couponEndDateDescription: String,
    val description: String,
    val copyLabel: String
)

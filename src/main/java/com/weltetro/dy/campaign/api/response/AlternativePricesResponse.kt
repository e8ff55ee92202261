/*
 * Holds one set of alternative prices. Only currency and finalPrice are required; the five other
 * price fields default to null when absent.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativePricesResponse(
    val currency: String,
    val finalPrice: Double,

    val unitRegularPrice: Double? = null,
    val unitFinalPrice: Double? = null,
    val regularPrice: Double? = null,
    val mobileFinalPrice: Double? = null,
    val mobileRegularPrice: Double? = null
)

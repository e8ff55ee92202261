/*
 * Price record: mobileFinal and mobileRegular are required doubles; currency, mobileHistory, both
 * percentages and discountSticker may be null.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricPricesResponse(
    val currency: String?,
    val mobileFinal: Double,
    val mobileRegular: Double,
    val mobileHistory: Double?,
    val discountPercentage: Int?,
    val historyDiscountPercentage: Int?,
    val discountSticker: DiscountStickerResponse?
)

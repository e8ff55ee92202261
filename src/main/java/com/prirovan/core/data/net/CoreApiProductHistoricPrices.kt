/*
 * Product price data in which only mobileFinal and mobileRegular are required; every other field
 * may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiProductHistoricPrices(
    val currency: String?,
    val mobileFinal: Double,
    val mobileRegular: Double,
    val mobileHistory: Double?,
    val discountPercentage: Int?,
    val historyDiscountPercentage: Int?,
    val discountSticker: CoreApiDiscountSticker?
)

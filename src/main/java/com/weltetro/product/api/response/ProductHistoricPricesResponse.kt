/*
 * Holds a product's mobile prices and discounts; the annotation asks Moshi to generate its JSON
 * adapter, and mobileFinal and mobileRegular are required.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductHistoricPricesResponse(
    val currency: String?,
    val mobileFinal: Double,
    val mobileRegular: Double,
    val mobileHistory: Double?,
    val discountPercentage: Int?,
    val historyDiscountPercentage: Int?,
    val discountSticker: DiscountStickerResponse?,
)

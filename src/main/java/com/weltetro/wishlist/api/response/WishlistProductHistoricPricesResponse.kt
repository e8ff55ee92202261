/*
 * Holds a product's final, regular and historic mobile prices with discount data; only mobileFinal
 * and mobileRegular are non-nullable.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistProductHistoricPricesResponse(
    val currency: String?,
    val mobileFinal: Double,
    val mobileRegular: Double,
    val mobileHistory: Double?,
    val discountPercentage: Int?,
    val historyDiscountPercentage: Int?,
    val discountSticker: WishlistProductDiscountStickerResponse?
)

/*
 * Carries one wishlist product parsed by Moshi's generated adapter; the JSON key "photo" fills
 * photos, and color, sticker and strictOmnibusPrices default to null when their key is absent.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistProductResponse(
    val productId: Long,
    val sku: String,
    @Json(name = "photo")
    val photos: List<String>,
    val firstPhoto: String?,
    val name: String,
    val currency: String,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileFinalPrice: Double?,
    val isSaleable: Boolean,
    val alternativePrices: WishlistProductAlternativePricesResponse?,
    val minQty: Int?,
    val color: WishlistProductColorResponse? = null,
    val sticker: WishlistProductStickerResponse? = null,
    val strictOmnibusPrices: WishlistProductHistoricPricesResponse? = null
)

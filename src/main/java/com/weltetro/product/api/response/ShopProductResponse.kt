/*
 * Shop product payload read from JSON by Moshi; sticker, minQty, brand and stickers default to
 * null when absent.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "photo" fills the photos list, and hasPdpVideo has no default, so it must be
 * supplied.
 */
@JsonClass(generateAdapter = true)
data class ShopProductResponse(
    val productId: String,
    val sku: String,
    @Json(name = "photo") val photos: List<String>,
    val firstPhoto: String?,
    val name: String,
    val currency: String,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileFinalPrice: Double?,
    val alternativePrices: AlternativePricesResponse?,
    val sticker: ProductStickerResponse? = null,
    val colorOptions: List<ProductColorOptionResponse>?,
    val version: Int?,
    val strictOmnibusPrices: ProductHistoricPricesResponse?,
    val minQty: Int? = null,
    val brand: String? = null,

    val stickers: CouponStickersResponse? = null,
    val hasPdpVideo:Boolean?
)

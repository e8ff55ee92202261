/*
 * Holds the product details payload as an immutable Moshi-parsed data class. It groups pricing
 * (regular, final, mobile, alternative, historic and unit prices), media, sizes, colour options,
 * stickers, care and fabric data, recommendations and the mobile special-price window.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi code generation builds the adapter at compile time. If a non-nullable property's JSON
 * value is missing or null, parsing fails with JsonDataException, while nullable properties accept
 * absence. The LocalDateTime fields need an adapter for that type registered on the Moshi
 * instance.
 */
@JsonClass(generateAdapter = true)
data class ProductDetailsResponse(
    val productId: Long,
    val sku: String,
    val name: String,
    val productDescription: String,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileFinalPrice: Double?,
    val currency: String,
    val alternativePrices: AlternativePricesResponse?,
    val photos: List<ProductPhotoResponse>,
    val firstPhoto: String?,
    val sizes: List<ProductSizeResponse>,
    val color: ProductColorResponse,
    val colorOptions: List<ProductColorOptionResponse>,
    val sticker: ProductStickerResponse?,
    val wclInstruction: ProductInstructionsResponse?,
    val wclFabricComposition: List<String>?,
    val returnsDescription: String,
    val shippingDescription: String,
    val sizeTable: ProductSizeTableResponse?,
    val recommended: List<ShopProductResponse>?,
    val shopByLook: List<ShopProductResponse>?,
    val brand: String?,
    val isOnlineExclusive: Boolean,
    val loyaltyPoints: Int?,
    val version: Int,
    val strictOmnibusPrices: ProductHistoricPricesResponse,
    val minQty: Int?,
    val stickers: CouponStickersResponse?,
    val unitPrices: ProductUnitPrices,
    val video: List<VideoResponse>?,
    val mobileSpecialFromDate: LocalDateTime?,
    val mobileSpecialToDate: LocalDateTime?,
    val mobileFinalPriceType: String?,
)

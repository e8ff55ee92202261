/*
 * Describes one cart line as Moshi reads it from JSON: ids, display data, quantities, stock and
 * several sets of prices, where nullable fields stand for values the payload may leave out.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi's codegen builds this adapter at compile time, and the LocalDateTime fields need an
 * adapter registered on the Moshi instance, since Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class CartProductResponse(
    val id: Long,
    val productId: Long,
    val simpleProductId: Long?,
    val sku: String,
    val parentSku: String,
    val name: String,
    val size: String,
    val color: ProductColorResponse,
    val img: String,
    val photosQty: Int?,
    val firstPhoto: String?,
    val stock: Int?,
    val qty: Int,
    val discount: Double,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileFinalPrice: Double?,
    val currency: String,
    val unitDiscount: Double?,
    val unitRegularPrice: Double?,
    val unitFinalPrice: Double?,
    val unitMobileFinalPrice: Double?,
    val lastItems: Boolean?,
    val qtyReturned: Int?,
    val alternativePrices: AlternativePricesResponse?,
    val strictOmnibusPrices: HistoricPricesResponse?,
    val minQty: Int?,
    val promoPrice: Double?,
    val hasCouponApplied: Boolean?,
    val stickers: CouponStickersResponse? = null,
    val mobileSpecialToDate: LocalDateTime?,
    val mobileSpecialFromDate: LocalDateTime?,
) {

}

/*
 * Models one cart line decoded from JSON by Moshi, tying the line's own id to its product and
 * optional simple product, with line totals, optional unit prices, stock and a mobile price
 * window.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi codegen builds the adapter; only the two mobile dates have defaults, so any other missing
 * non-null field fails decoding.
 */
@JsonClass(generateAdapter = true)
data class CoreApiCartProduct(
    val id: Long,
    val productId: Long,
    val simpleProductId: Long?,
    val sku: String,
    val parentSku: String,
    val name: String,
    val size: String,
    val color: CoreApiProductColor,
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
    val alternativePrices: CoreApiAlternativePrices?,
    val minQty: Int?,
    val mobileSpecialFromDate: LocalDateTime? = null,
    val mobileSpecialToDate: LocalDateTime?= null,
)

/*
 * Describes one order line for JSON binding. The ids, sku, parentSku, name, size, color, image,
 * quantity, price and currency fields are required. Photo data, unit prices, returned quantity,
 * alternative prices and isShortened may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderItem(
        val id: Long,
        val productId: Long,
        val sku: String,
        val parentSku: String,
        val name: String,
        val size: String,
        val color: CoreApiProductColor,
        val img: String,
        val photosQty: Int?,
        val firstPhoto: String?,
        val qty: Int,
        val discount: Double,
        val regularPrice: Double,
        val finalPrice: Double,
        val currency: String,
        val unitRegularPrice: Double?,
        val unitFinalPrice: Double?,
        val qtyReturned: Int?,
        val alternativePrices: CoreApiAlternativePrices?,
        val isShortened: Boolean?
)

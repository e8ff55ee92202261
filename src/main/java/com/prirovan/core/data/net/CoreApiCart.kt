/*
 * Describes one shopping cart as the network API sends it in JSON, read and written through Moshi.
 * Some properties take other JSON keys through @Json: the id key fills cartId, and regularPrice,
 * finalPrice and mobileFinalPrice fill the products price fields. Nullable types mark fields the
 * JSON may leave out or send as null, while every non-null property must be present.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiCart(
    @Json(name = "id")
    val cartId: Long,
    val storeId: Int,
    val isActive: Boolean,
    val itemsCount: Int,
    val itemsQty: Int,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val discount: Double,
    val couponDiscount: Double,
    val taxAmount: Double?,
    @Json(name = "regularPrice")
    val productsRegularPrice: Double,
    @Json(name = "finalPrice")
    val productsFinalPrice: Double,
    @Json(name = "mobileFinalPrice")
    val productsMobileFinalPrice: Double?,
    val alternativePrices: CoreApiCartAlternativePrices?,
    val freeShippingAmountLeft: Double,
    val freeShippingAmountLeftMessage: String?,
    val freeShippingAmountFrom: Double,
    val currency: String,
    val coupons: List<CoreApiCartCoupon>?,
    val items: List<CoreApiCartProduct>,
    val hasUnavailableItems : Boolean,
    val hasItemsToRecalculate : Boolean?,
    val recalculatedItems : CoreApiRecalculatedItems?,
    val deliveryMethods : List<CoreApiCartDeliveryMethod>?
)

/*
 * Models a shopping cart returned by the cart API as one immutable class that Moshi fills from
 * JSON, holding totals, prices, free-shipping progress, coupons, items and delivery methods.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi generates this adapter at build time, mapping the JSON keys id, regularPrice, finalPrice
 * and mobileFinalPrice onto the renamed properties. A missing non-null field fails parsing, and
 * LocalDateTime needs its own adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class CartResponse(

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
        val alternativePrices: CartAlternativePricesResponse?,
        val freeShippingAmountLeft: Double,
        val freeShippingAmountLeftMessage: String?,
        val freeShippingAmountFrom: Double,
        val currency: String,
        val coupons: List<CartCouponResponse>?,
        val items: List<CartProductResponse>,
        val hasUnavailableItems: Boolean,
        val hasItemsToRecalculate: Boolean?,
        val recalculatedItems: RecalculatedItemsResponse?,
        val deliveryMethods: List<CartDeliveryMethodResponse>?
)

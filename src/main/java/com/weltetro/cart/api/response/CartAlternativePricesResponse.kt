/*
 * Holds cart-level alternative totals and free-shipping figures: exchangeRate, mobileDiscount and
 * couponDiscount may be null, and all other fields are required.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAlternativePricesResponse(
    val currency: String,
    val exchangeRate: Double?,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileRegularPrice: Double,
    val freeShippingAmountLeft: Double,
    val freeShippingAmountFrom: Double,
    val mobileDiscount: Double?,
    val couponDiscount: Double?
)

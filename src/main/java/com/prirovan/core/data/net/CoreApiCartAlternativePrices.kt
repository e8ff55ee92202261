/*
 * Holds a second set of cart prices in another currency; currency and the five non-null amounts
 * must appear in the JSON.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCartAlternativePrices(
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

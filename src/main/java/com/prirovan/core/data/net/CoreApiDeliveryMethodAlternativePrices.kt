/*
 * Holds a delivery method's alternative prices; price falls back to 0.0 when the key is absent.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiDeliveryMethodAlternativePrices(
    val currency: String,
    val price: Double = 0.0,
    val nonFreeShippingPrice: Double,
    val freeShippingSubtotal: Double
) {}

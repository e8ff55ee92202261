/*
 * Holds one order's currency with its final, regular and shipping amounts.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiAlternativePricesOrderDetails(
    val currency: String,
    val finalPrice: Double,
    val regularPrice: Double,
    val shipping: Double,
)

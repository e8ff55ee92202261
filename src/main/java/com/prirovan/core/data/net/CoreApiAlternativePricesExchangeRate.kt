/*
 * Pairs a currency with its Float exchange rate, both required.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiAlternativePricesExchangeRate(
    val currency: String,
    val rate: Float,
)

/*
 * Holds alternative refund totals and their currency. unitPrice defaults to null; the other four
 * properties are required.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnRefundAlternativePrices(
    val totalRequested: Double,
    val totalApproved: Double,
    val totalByStatus: Double,
    val unitPrice: Double? = null,
    val currency: String
)

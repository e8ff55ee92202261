/*
 * Holds a return's refund totals, shipping amount and currency. The alternativePrices key maps to
 * returnRefundAlternativePrices, which is null when absent.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnRefund(
    val totalRequested: Double,
    val totalApproved: Double,
    val totalByStatus: Double,
    val shippingAmount: Double,
    val currency: String,
    @Json(name = "alternativePrices") val returnRefundAlternativePrices: CoreApiReturnRefundAlternativePrices? = null
)

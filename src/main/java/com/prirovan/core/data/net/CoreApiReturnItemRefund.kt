/*
 * Holds one return item's refund figures read by Moshi: four required amounts, a required
 * currency, and optional alternative prices that default to null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnItemRefund(
        val totalRequested: Double,
        val totalApproved : Double,
        val totalByStatus: Double,
        val unitPrice: Double,
        val currency: String,
        @Json(name = "alternativePrices")
        val returnRefundAlternativePrices: CoreApiReturnRefundAlternativePrices? = null
)

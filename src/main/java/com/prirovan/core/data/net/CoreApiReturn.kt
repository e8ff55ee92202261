/*
 * Moshi model for one return record; JSON key "id" fills returnId, and "alternativePrices" fills
 * returnRefundAlternativePrices, which defaults to null when that key is absent.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiReturn(
    @Json(name = "id")
    val returnId: Int,
    val rmaNumber: String,
    val createdAt: LocalDateTime,
    val status: String,
    val qtyRequested: Int,
    val qtyApproved: Int,
    val qtyByStatus: Int,
    val image: String?,
    @Json(name = "alternativePrices")
    val returnRefundAlternativePrices: CoreApiReturnRefundAlternativePrices? = null
)

/*
 * Order summary whose JSON "id" key maps to orderId. transactionNumber may be null and
 * alternativePrices defaults to null. createdAt needs a LocalDateTime adapter on the Moshi
 * instance.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiOrder(
    @Json(name = "id") val orderId: String,
    val status: String,
    val source: String,
    val transactionNumber: String?,
    val createdAt: LocalDateTime,
    val finalPrice: Double,
    val currency: String,
    val image: String,
    val itemsCount: Int,
    val alternativePrices: CoreApiAlternativePrices? = null
)

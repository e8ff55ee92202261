/*
 * Holds a delivery window as two required LocalDateTime bounds, parsed by Moshi.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiOrderDetailsDeliveryDate(
    val dateFrom: LocalDateTime,
    val dateTo: LocalDateTime
)

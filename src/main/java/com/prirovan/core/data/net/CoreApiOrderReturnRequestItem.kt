package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * Quantity and id are not range-checked; reason is required.
 */
@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnRequestItem(
    val orderItemId: Long,
    val requestedQty: Int,
    val reason: String
)

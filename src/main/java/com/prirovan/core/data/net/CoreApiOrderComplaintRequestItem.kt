/*
 * Describes one complained-of item: quantity, reason, resolution code and defect date as text.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderComplaintRequestItem(
    val orderItemId: Long,
    val requestedQty: Int,
    val reason: String,
    val resolution: Int,
    val defectDate: String
)

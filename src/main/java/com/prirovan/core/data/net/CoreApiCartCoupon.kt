/*
 * Describes one coupon on a cart; the JSON id key fills couponId.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCartCoupon(
    @Json(name = "id")
    val couponId: Long,
    val code: String
)

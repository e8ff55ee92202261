/*
 * Holds an applied cart coupon: its numeric id, read from the JSON key "id", and its code.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCouponResponse(
    @Json(name = "id")
    val couponId: Long,
    val code: String
)

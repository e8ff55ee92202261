/*
 * Request body carrying one coupon code, which Moshi's generated adapter requires non-null.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCodeRequest(
  val code: String,
)

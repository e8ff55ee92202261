/*
 * Holds an order's identifier, store, currency and final price, plus a nullable payment status and
 * payment method.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsResponse(
  val id: String,
  val storeId: Int,
  val paymentStatus: String?,
  val paymentMethod: String?,
  val currency: String,
  val finalPrice: Double,
)

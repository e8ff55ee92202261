/*
 * Describes a payment method by title and disabled flag, with an optional reason, logo and amount
 * limits.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPaymentMethodResponse(
  val method: String?,
  val title: String,
  val logo: String?,
  val disabled: Boolean,
  val disabledReason: String?,
  val minAmount: Double?,
  val maxAmount: Double?,
)

/*
 * Promo code data read by Moshi. extendedDescription defaults to null and expirationDate is
 * nullable, unlike the other text fields.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CorePromoCode(
  val code: String,
  val name: String,
  val description: String,
  val discountFormatted: String,
  val extendedDescription: String? = null,
  val available: List<CorePromoCodeAvailable>,
  val expirationDate: LocalDateTime?
)

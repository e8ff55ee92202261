package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * Only unavailabilityReasons has a default, so only it may be absent from JSON without failing.
 */
@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnMethod(
  val id: String,
  val name: String,
  val type: String,
  val descLine1: String,
  val descLine2: String,
  val unavailable: Boolean,
  val logo: String,
  val returnableItemsIds: List<String>,
  val unavailabilityReasons: List<String> = emptyList(),
  val payment: CoreApiOrderReturnPayment
)

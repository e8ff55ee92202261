/*
 * Describes one return method with its display text, logo, availability flag and payment; it holds
 * Long ids in returnableItemsIds, and unavailabilityReasons defaults to an empty list.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnMethod(
  val id: String,
  val name: String,
  val type: String,
  val descLine1: String,
  val descLine2: String,
  val isUnavailable: Boolean,
  val logo: String,
  val returnableItemsIds: List<Long>,
  val unavailabilityReasons: List<CoreApiUnavailabilityReason> = emptyList(),
  val payment: CoreApiOrderReturnPayment
)

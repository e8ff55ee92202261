package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

/**
 * The departments elements have no declared type, so Moshi decodes them as plain maps, lists,
 * strings or numbers.
 */
@JsonClass(generateAdapter = true)
data class DashboardBubbleNullable(
  val id: Long?,
  val departments: List<*>?,
  val imageUrl: String?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val redirectProductSku: String?,
  val closeButtonType: String?,
  val ratio: Double?,
  val percentageWidth: Int?
)

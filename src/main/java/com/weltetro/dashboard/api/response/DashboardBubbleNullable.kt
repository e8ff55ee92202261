package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

/**
 * DashboardBubbleNullableJsonAdapter reads the departments as a list of strings.
 */
@JsonClass(generateAdapter = true)
data class DashboardBubbleNullable(
  val id: Long?,
  val departments: List<String>?,
  val imageUrl: String?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val redirectProductSku: String?,
  val closeButtonType: String?,
  val ratio: Double?,
  val percentageWidth: Int?
)

/*
 * Holds one category banner as read from JSON. Every property is nullable, so a missing or null
 * key still yields an instance.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryBannerNullable(
  val id: Long?,
  val text: String?,
  val couponCode: String?,
  val backgroundColor: String?,
  val textColor: String?,
  val additionalText: String?,
  val additionalTextColor: String?,
  val categoriesIds: List<Long>?,
  val imageUrl: String?
)

/*
 * Holds one listing bubble banner with an id, a category id list, text, colors, an icon URL and a
 * coupon code, each nullable, as are the list's entries.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListingBubbleBannerNullable(
  val id: Long?,
  val categoriesIds: List<Long?>?,
  val text: String?,
  val backgroundColor: String?,
  val textColor: String?,
  val iconUrl: String?,
  val couponCode: String?
)

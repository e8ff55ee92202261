/*
 * Holds one header slider entry read from JSON, with every field nullable so absent or null keys
 * become null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardHeaderSliderItemNullable(
  val id: Long?,
  val imageUrl: String?,
  val navBarImageUrl: String?,
  val backgroundColor: String?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val redirectProductSku: String?
)

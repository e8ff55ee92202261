/*
 * Data class for an infobox banner whose twelve properties are all nullable, so the JSON may omit
 * any of them.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInfoboxBannerNullable(
  val id: Long?,
  val text: String?,
  val backgroundColor: String?,
  val productIds: List<Long>?,
  val textColor: String?,
  val borderColor: String?,
  val iconUrl: String?,
  val couponCode: String?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val redirectProductSku: String?
)

/*
 * Holds one product graphic bar banner: an image URL, ratio, section order, radius, product ids
 * and a redirect URL or category, and every field may be null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGraphicBarBannerNullable(
  val id: Long?,
  val imageUrl: String?,
  val ratio: Float?,
  val sectionOrder: Int?,
  val radius: Int?,
  val productIds: List<Long>?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?
)

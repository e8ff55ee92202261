/*
 * Data class for one graphic bar banner; every property is nullable, so any JSON key may be
 * absent.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGraphicBarEverywhereBannerNullable(
  val id: Long?,
  val imageUrl: String?,
  val ratio: Float?,
  val sectionOrder: Int?,
  val radius: Int?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?
)

/*
 * Video bar banner in the dashboard response; every field is nullable, and ratio is a Float here
 * while the slider uses Double.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardVideoBarBannerNullable(
  val id: Long?,
  val videoUrl: String?,
  val ratio: Float?,
  val dashboardSectionOrder: Int?,
  val departments: List<String>?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val redirectProductSku: String?,
)

/*
 * Slider section of the dashboard response, with every field nullable so missing keys parse
 * without error.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardSliderNullable(
  val id: Long?,
  val dashboardSectionOrder: Int?,
  val departments: List<String>?,
  val swapTime: Int?,
  val ratio: Double?,
  val items: List<DashboardSliderItemNullable>?
)

/*
 * Holds a header slider section read from JSON, including its list of items; all fields are
 * nullable.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardHeaderSliderNullable(
  val id: Long?,
  val dashboardSectionOrder: Int?,
  val departments: List<String>?,
  val swapTime: Int?,
  val ratio: Double?,
  val items: List<DashboardHeaderSliderItemNullable>?
)

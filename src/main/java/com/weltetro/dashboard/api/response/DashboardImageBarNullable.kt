/*
 * Holds a dashboard image bar read from JSON, with size, radius and redirect fields all nullable.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardImageBarNullable(
  val id: Long?,
  val imageUrl: String?,
  val redirectUrl: String?,
  val redirectCategoryId: Long?,
  val redirectCategoryName: String?,
  val ratio: Double?,
  val dashboardSectionOrder: Int?,
  val radius: Int?,
  val departments: List<String>?
)

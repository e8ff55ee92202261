/*
 * Holds a slider's numeric settings, header and redirect fields, department names and item list,
 * all nullable, with a Moshi-generated JSON adapter.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardImageBarSliderNullable (
    val id: Long?,
    val ratio: Double?,
    val imgVisible: Double?,
    val dashboardSectionOrder: Int?,
    val headerText: String?,
    val headerUrl: String?,
    val headerRedirectCategoryId: Long?,
    val headerRedirectCategoryName: String?,
    val departments: List<String>?,
    val items: List<DashboardImageBarSliderItemNullable>?,
)

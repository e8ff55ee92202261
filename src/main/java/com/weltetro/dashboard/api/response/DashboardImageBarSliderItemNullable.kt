/*
 * Holds one slider item's id, image and redirect fields, all nullable, for Moshi's generated
 * adapter.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardImageBarSliderItemNullable (
    val id: Long?,
    val imageUrl: String?,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
)

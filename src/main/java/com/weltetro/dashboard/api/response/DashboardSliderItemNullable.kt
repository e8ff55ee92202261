/*
 * Holds a slider item's id, image and redirect fields plus a product SKU, all nullable, for
 * Moshi's generated adapter.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardSliderItemNullable (
    val id: Long?,
    val imageUrl: String?,
    val redirectUrl: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val redirectProductSku: String?,
)

package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

/**
 * Both lists and their entries may be null; callers must handle either.
 */
@JsonClass(generateAdapter = true)
data class EverywhereBannersNullable(
    val categoryBanner: List<DashboardVideoBarBannerNullable?>?,
    val productInfobox: List<String?>?,
    val listingBubble: List<String?>?,
    val productGraphicBar: List<String?>?
)

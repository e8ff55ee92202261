package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

/**
 * The list elements are star-projected and carry no declared type; only everywhere has a concrete
 * type.
 */
@JsonClass(generateAdapter = true)
data class BannersNullable(
    val dashboard: List<*>?,
    val categoryBanner: List<*>?,
    val listingBubble: List<*>?,
    val productInfobox: List<*>?,
    val everywhere: EverywhereBannersNullable?,
    val dashboardImageBar: List<*>?,
    val dashboardImageBarSlider: List<*>?,
    val dashboardVideoBar: List<*>?,
    val productGraphicBar: List<*>?,
    val dashboardSlider: List<*>?,
    val dashboardHeaderSlider: List<*>?,
    val dashboardBubble: List<*>?,
    val invitationBanner: List<*>?,
    val productsTimer: List<*>?
)

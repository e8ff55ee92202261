/*
 * Groups the banner lists by placement, such as dashboard, category, listing and product, with
 * everywhere held as a single object rather than a list. Every group is nullable, so a reader must
 * handle a missing group.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

/**
 * None of the properties has a default value, so each one must be supplied when the object is
 * built.
 */
@JsonClass(generateAdapter = true)
data class BannersNullable(
    val dashboard: List<BannerNullable>?,
    val categoryBanner: List<CategoryBannerNullable>?,
    val listingBubble: List<ListingBubbleBannerNullable>?,
    val productInfobox: List<ProductInfoboxBannerNullable>?,
    val everywhere: EverywhereBannersNullable?,
    val dashboardImageBar: List<DashboardImageBarNullable>?,
    val dashboardImageBarSlider: List<DashboardImageBarSliderNullable>?,
    val dashboardVideoBar: List<DashboardVideoBarBannerNullable>?,
    val productGraphicBar: List<ProductGraphicBarBannerNullable>?,
    val dashboardSlider: List<DashboardSliderNullable>?,
    val dashboardHeaderSlider: List<DashboardHeaderSliderNullable>?,
    val dashboardBubble: List<DashboardBubbleNullable>?,
    val invitationBanner: List<InvitationBannerNullable>?,
    val productsTimer: List<ProductsTimerNullable>?
)

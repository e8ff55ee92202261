/*
 * Groups four banner lists, one per banner kind, for JSON parsing by Moshi codegen; any of the
 * lists may be null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EverywhereBannersNullable(
    val categoryBanner: List<CategoryBannerNullable>?,
    val productInfobox: List<ProductInfoboxBannerNullable>?,
    val listingBubble: List<ListingBubbleBannerNullable>?,
    val productGraphicBar: List<ProductGraphicBarEverywhereBannerNullable>?
)

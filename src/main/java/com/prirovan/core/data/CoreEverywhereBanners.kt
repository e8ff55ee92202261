/*
 * Groups four banner lists, for categories, listing bubbles, product infoboxes and product graphic
 * bars, into one Parcelable value.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreEverywhereBanners(
    val categories: List<CoreCategoryBanner>,
    val listingBubbleBanners: List<CoreBubbleBanner>,
    val productInfobox: List<CoreProductInfoboxBanner>,
    val productGraphicBars: List<CoreProductGraphicBarBanner>
) : Parcelable

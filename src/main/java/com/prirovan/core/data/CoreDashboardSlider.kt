/*
 * Holds one dashboard slider section; @Parcelize generates its Parcelable code so it can be passed
 * in Android Bundles.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreDashboardSlider(
    val dashboardSectionOrder: Int,
    val departments: List<String>,
    val swapTime: Long,
    val ratio: Double,
    val items: List<CoreDashboardSliderItem>
) : Parcelable

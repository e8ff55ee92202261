/*
 * One slide of a dashboard slider: an image plus redirect, with nullable background color and
 * nav-bar image.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreDashboardSliderItem(
    val imageUrl: String,
    val navBarImageUrl: String?,
    val backgroundColor: String?,
    val redirect: CoreRedirect
) : Parcelable

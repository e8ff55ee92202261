/*
 * Dashboard section that plays a video and redirects; its ratio is a Float, unlike the slider's
 * Double.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreDashboardVideoBar(
    val videoUrl: String,
    val ratio: Float,
    val dashboardSectionOrder: Int,
    val departments: List<String>,
    val redirect: CoreRedirect
) : Parcelable

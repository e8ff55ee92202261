/*
 * Pairs a feature flag name with its availability, parcelable and mapped to JSON by Moshi.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreFeatureFlag(
    val name: String,
    val available: Boolean
) : Parcelable

/*
 * Holds one care instruction's text and vector image string, and both are non-null, so JSON must
 * supply each.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreProductInstructionItem(
        val instruction: String,
        val vectorImage: String,
) : Parcelable

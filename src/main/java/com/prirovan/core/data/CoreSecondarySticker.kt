/*
 * Parcelable sticker made of an id and text, both required, with a Moshi-generated JSON adapter.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CoreSecondarySticker(
    val stickerId: String,
    val text: String
) : Parcelable

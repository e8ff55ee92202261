/*
 * Carries a discount sticker's text and colour strings, parcelable and mapped to JSON by Moshi.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreDiscountSticker(
    val text: String,
    val color: String,
    val backgroundColor: String
):Parcelable

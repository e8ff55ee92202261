package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only image may be null or absent; name and rows are required.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CoreProductSizeTableSection(val name: String, val image: String?,
    val rows: List<CoreProductSizeTableRow>) : Parcelable

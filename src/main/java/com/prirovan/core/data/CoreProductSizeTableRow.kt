/*
 * Named row of string cells, Parcelable, mapped to JSON by CoreProductSizeTableRowJsonAdapter.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CoreProductSizeTableRow(val name: String, val values: List<String>) : Parcelable

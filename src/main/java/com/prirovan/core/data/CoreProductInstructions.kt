/*
 * Combines optional care instructions with a required list of fabric composition strings, and the
 * model is Parcelable and mapped to JSON.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreProductInstructions(
        val instructions: CoreProductInstruction?,
        val fabricCompositions: List<String>,
    ) : Parcelable {

    /**
     * True when either part has data, so null instructions with an empty list give false.
     */
    fun hasContent(): Boolean = instructions != null || fabricCompositions.isNotEmpty()
}

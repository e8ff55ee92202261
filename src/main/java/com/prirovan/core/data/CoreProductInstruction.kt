/*
 * Groups five optional care instruction items into one model that Parcelize makes Parcelable and
 * Moshi maps to JSON, and any of the five may be null.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreProductInstruction(
        val preservation: CoreProductInstructionItem?,
        val washing: CoreProductInstructionItem?,
        val drying: CoreProductInstructionItem?,
        val bleaching: CoreProductInstructionItem?,
        val ironing: CoreProductInstructionItem?,
    ) : Parcelable

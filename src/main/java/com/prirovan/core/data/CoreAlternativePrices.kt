/*
 * Holds a price set in one currency, read through Moshi and passed between Android components as a
 * Parcelable. The regular price defaults to the final price when it is not given.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CoreAlternativePrices(
    val currency: String,
    val finalPrice: Double,
    val preFinalPrice: Double? = null,
    val unitPrice: Double? = null,
    val regularPrice: Double = finalPrice,
) : Parcelable {
    companion object {
        /**
         * One shared instance that empty() always returns; the optional prices are 0.0 here, not
         * null.
         */
        private val EMPTY = CoreAlternativePrices(
            currency = "",
            finalPrice = 0.0,
            preFinalPrice = 0.0,
            unitPrice = 0.0,
            regularPrice = 0.0
        )

        fun empty() = EMPTY
    }
}

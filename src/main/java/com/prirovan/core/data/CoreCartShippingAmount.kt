/*
 * Holds four shipping figures, parsed by a generated Moshi adapter and passed between Android
 * components as a Parcelable.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CoreCartShippingAmount(
    val freeShippingAmountLeft: Double,
    val freeShippingAmountFrom: Double,
    val lowestDeliveryPrice: Double,
    val currency: String
) : Parcelable

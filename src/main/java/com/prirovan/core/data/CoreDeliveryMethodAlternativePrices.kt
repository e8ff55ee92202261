/*
 * Alternative delivery prices, parsed from JSON by a Moshi-generated adapter.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * When JSON omits price, the generated adapter uses the 0.0 default; the other fields have no
 * default.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CoreDeliveryMethodAlternativePrices(
    val currency: String,
    val price: Double = 0.0,
    val nonFreeShippingPrice: Double,
    val freeShippingSubtotal: Double
) : Parcelable

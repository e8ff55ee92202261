package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Exchange rate for a currency used with alternative prices, passed as a Parcelable.
 */
@Parcelize
data class CoreAlternativePricesExchangeRate(
    val currency: String,
    val rate: Float
) : Parcelable

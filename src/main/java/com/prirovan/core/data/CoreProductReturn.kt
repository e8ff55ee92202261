/*
 * Pairs a cart product with optional alternative refund prices, and the prices default to null so
 * callers may leave them out.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CoreProductReturn(
        val product: CoreCartProduct,
        val returnRefundAlternativePrices: CoreReturnRefundAlternativePrices? = null
) : Parcelable

/*
 * Alternative refund totals with their own currency string; Moshi generates the JSON adapter, and
 * only unitPrice is optional, defaulting to null.
 */
package com.prirovan.core.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CoreReturnRefundAlternativePrices(
        val totalRequested: Double,
        val totalApproved: Double,
        val totalByStatus: Double,
        val unitPrice: Double? = null,
        val currency: String
) : Parcelable

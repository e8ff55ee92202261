/*
 * Parcelable refund totals for a return as Double amounts, a currency string and an optional
 * nested alternative-price block.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreReturnRefund(
        val totalRequested: Double,
        val totalApproved: Double,
        val totalByStatus: Double,
        val shippingAmount: Double,
        val currency: String,
        val returnRefundAlternativePrices: CoreReturnRefundAlternativePrices?
) : Parcelable

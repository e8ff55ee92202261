/*
 * Payment terms of a return, with a Moshi-generated adapter; alternativePrices defaults to null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnPayment(
  val isPaid: Boolean,
  val fee: Double,
  val exemptionFee: Double,
  val alternativePrices: CoreApiOrderReturnPaymentAlternativePrices? = null
)

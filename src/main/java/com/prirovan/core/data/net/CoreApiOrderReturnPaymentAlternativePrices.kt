/*
 * Fee amounts paired with a currency string, all required, with a Moshi-generated adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnPaymentAlternativePrices(
  val fee: Double,
  val exemptionFee: Double,
  val currency: String
)

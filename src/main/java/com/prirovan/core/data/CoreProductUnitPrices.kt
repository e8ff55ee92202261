/*
 * Parcelable holder that pairs each unit price with its display string, plus the measurement unit.
 */
package com.prirovan.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreProductUnitPrices(
  val unitPrice: Double,
  val formattedUnitPrice: String,
  val mobileUnitPrice: Double,
  val formattedMobileUnitPrice: String,
  val measurementUnit: String
) : Parcelable

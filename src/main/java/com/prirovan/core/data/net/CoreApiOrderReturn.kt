/*
 * Holds an order's return choices: methods, reasons, returnable products, the next courier date
 * and optional courier dates.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CoreApiOrderReturn(
  val returnMethods: List<CoreApiOrderReturnMethod>,
  val reasonOptions: List<CoreApiOrderReasonOption>,
  val returnableItems: List<CoreApiCartProduct>,
  val nextAvailableCourierDate: LocalDate,
  val courierDates: List<CoreApiCourierDate>?
)

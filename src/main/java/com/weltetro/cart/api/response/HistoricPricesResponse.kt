/*
 * Holds a product's current, regular and historic prices. Only mobileFinal and mobileRegular must
 * be present; every other field may be null.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HistoricPricesResponse(
  public val currency: String?,
  public val mobileFinal: Double,
  public val mobileRegular: Double,
  public val mobileHistory: Double?,
  public val discountPercentage: Int?,
  public val historyDiscountPercentage: Int?,
)

/*
 * Price data in one currency: currency and finalPrice are required, and the five other prices are
 * optional and default to null.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WishlistProductAlternativePricesResponse(
  public val currency: String,
  public val finalPrice: Double,
  public val unitRegularPrice: Double? = null,
  public val unitFinalPrice: Double? = null,
  public val regularPrice: Double? = null,
  public val mobileFinalPrice: Double? = null,
  public val mobileRegularPrice: Double? = null,
)

/*
 * Holds a delivery method's prices; the generated adapter uses 0.0 when price is omitted.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryMethodAlternativePricesResponse(
  val currency: String,
  val price: Double = 0.0,
  val nonFreeShippingPrice: Double,
  val freeShippingSubtotal: Double,
)

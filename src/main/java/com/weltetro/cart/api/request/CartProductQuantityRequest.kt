/*
 * Cart line quantity and SKU, sent under the JSON keys "qty" and "sku".
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartProductQuantityRequest(
  @Json(name = "qty") val quantity: Int,
  val sku: String,
)

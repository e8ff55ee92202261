/*
 * Cart item request identified by product id, size id and SKU.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRequest(
  val productId: Long,
  val sizeId: Int,
  val sku: String,
)

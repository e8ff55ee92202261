/*
 * Three strings read by Moshi (name, photo, cssName), each required and non-null.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductColorResponse(
  val name: String,
  val photo: String,
  val cssName: String,
)

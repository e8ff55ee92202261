/*
 * Pairs a cart with a status string, both required when parsed.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartFromOrderResponse(
    val cart: CartResponse,
    val status: String
)

/*
 * Immutable pair of a numeric itemId and a sku string, both required when decoding.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecalculatedProductResponse(
    val itemId: Long,
    val sku: String,
)

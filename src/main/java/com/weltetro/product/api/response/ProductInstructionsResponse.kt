/*
 * Wraps an optional instruction set under the single instructions key.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInstructionsResponse(
    val instructions: ProductInstructionResponse?
)

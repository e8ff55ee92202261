/*
 * Holds one instruction's text and image URL, read from the picture_url key.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInstructionItemResponse(
    val instruction: String,
    @Json(name = "picture_url")
    val vectorImage: String
)

/*
 * Models a product sticker whose JSON "text" key is read into htmlText.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStickerResponse(
    val stickerId: Int,
    @Json(name = "text") val htmlText: String,
    val color: String
)

package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

/**
 * All three strings are required, as DiscountStickerResponseJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class DiscountStickerResponse(
    val text: String,
    val color: String,
    val backgroundColor: String
)

/*
 * Sticker data; Moshi reads htmlText from the JSON key text.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistProductStickerResponse(
    val stickerId: Int,
    @Json(name = "text") val htmlText: String,
    val color: String
)

/*
 * Moshi reads text, color and backgroundColor; a missing or null one throws.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistProductDiscountStickerResponse(
    val text: String,
    val color: String,
    val backgroundColor: String
)

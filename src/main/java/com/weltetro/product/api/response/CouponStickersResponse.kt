/*
 * Groups the optional sticker data for a coupon; any part may be absent or null.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponStickersResponse(
    val septenary: SeptenaryCouponStickerResponse?,
    val secondary: SecondaryStickerResponse?,
    val overlayTag: List<OverlayTagSticker>?,
    val textTag: List<TextTagSticker>?
)

/*
 * Four optional sticker groups of a coupon; the adapter leaves each null when its key is absent.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponStickersResponse(
  val septenary: SeptenaryCouponStickerResponse?,
  val secondary: SecondaryStickerResponse?,
  val overlayTag: List<OverlayTagSticker>?,
  val textTag: List<TextTagSticker>?,
)

/*
 * Describes a sticker overlay with its id, placement, size and image URL; every field is required.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OverlayTagSticker(
  public val stickerId: Int,
  public val placement: String,
  public val width: Double,
  public val height: Double,
  public val imageUrl: String,
)

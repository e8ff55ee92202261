/*
 * Text sticker with a required id, text and colors and optional icon URLs; each icon URL and color
 * has a plain and a Dark variant.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextTagSticker(
  val stickerId: Int,
  val iconUrl: String?,
  val iconUrlDark: String?,
  val text: String,
  val backgroundColor: String,
  val backgroundColorDark: String,
  val textColor: String,
  val textColorDark: String,
  val borderColor: String,
  val borderColorDark: String
)

/*
 * Holds one text tag sticker: its id, label, optional icon URLs and paired light and dark colour
 * strings.
 */
package com.weltetro.cart.api.response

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

/*
 * Sticker data with four required strings, an optional version and icon, and a required
 * isAutomaticallyCreated flag.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecondaryStickerResponse(
	val stickerId: String,
	val color: String,
	val backgroundColor: String,
	val text: String,
	val version: String?,
	val icon: String?,
	val isAutomaticallyCreated: Boolean,
)

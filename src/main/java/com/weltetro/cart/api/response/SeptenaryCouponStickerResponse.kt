/*
 * Coupon sticker data: six required strings, an optional expiredDate, version and icon, and a
 * required isAutomaticallyCreated flag.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeptenaryCouponStickerResponse(
	val stickerId: String,
	val color: String,
	val text: String,
	val backgroundColor: String,
	val borderColor: String,
	val expiredDate: String?,
	val version: String?,
	val icon: String?,
	val couponCode: String,
	val isAutomaticallyCreated: Boolean,
)

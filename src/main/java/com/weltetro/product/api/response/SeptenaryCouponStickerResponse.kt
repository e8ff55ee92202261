/*
 * Coupon sticker payload with ten fields; only expiredDate, version and icon may be null.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

/**
 * Moshi is asked to create an adapter for this class.
 */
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
    val isAutomaticallyCreated: Boolean
)

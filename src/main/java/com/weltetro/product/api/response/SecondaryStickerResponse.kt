/*
 * Models a secondary sticker with colours, text and an automatic-creation flag; only version and
 * icon are nullable.
 */
package com.weltetro.product.api.response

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

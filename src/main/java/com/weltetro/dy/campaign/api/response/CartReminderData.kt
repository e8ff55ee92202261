/*
 * Moshi reads title, icon and description, all required; a missing one fails parsing.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartReminderData(
    val title: String,
    val icon: String,
    val description: String
)

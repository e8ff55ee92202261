/*
 * An immutable click payload of decision, slot and variation ids, serialized with Moshi.
 */
package com.weltetro.dy.tracker.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementClickRequest(
    val decisionId: String?,
    val slotId: String,
    val variationId: Long
)

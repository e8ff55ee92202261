package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

/**
 * The IxveNex session's authorization token, required (written as token).
 */
@JsonClass(generateAdapter = true)
data class LppIxveNexDataRequest(
    val token: String,
)

package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

/**
 * The slice-it variant's authorization token, required (written as token).
 */
@JsonClass(generateAdapter = true)
data class LppKlarnaSliceItPaymentDataRequest(
    val token: String,
)

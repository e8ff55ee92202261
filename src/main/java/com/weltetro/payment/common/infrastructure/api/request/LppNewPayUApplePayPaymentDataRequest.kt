package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

/**
 * The wallet payment token, required (written as token).
 */
@JsonClass(generateAdapter = true)
data class LppNewPayUApplePayPaymentDataRequest(
    val token: String,
)

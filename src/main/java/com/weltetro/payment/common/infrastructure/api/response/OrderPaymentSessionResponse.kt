package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

/**
 * The provider session for the order payment, required and non-null.
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentSessionResponse(
    val session: String,
)

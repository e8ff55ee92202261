package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

/**
 * The created payment's status code, required.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderPaymentStatusResponse(
    val statusCode: String,
)

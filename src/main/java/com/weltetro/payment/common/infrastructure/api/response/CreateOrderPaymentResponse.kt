/*
 * Result of creating an order payment: a required nested status and three URLs, any of which may
 * be null.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderPaymentResponse(
    val status: CreateOrderPaymentStatusResponse,
    val redirectUrl: String?,
    val continueUrl: String?,
    val failUrl: String?,
)

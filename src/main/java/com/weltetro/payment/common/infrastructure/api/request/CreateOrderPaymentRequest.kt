/*
 * Holds a required payment method and optional payment data, and Moshi generates its JSON adapter.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderPaymentRequest(
    val paymentMethod: String,
    val paymentData: CreateOrderPaymentDataRequest?
)

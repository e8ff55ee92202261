/*
 * Payment data with a required type and value and an optional authorizationCode, serialized
 * through a Moshi adapter.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppNewPayUPaymentDataRequest(
    val type: String,
    val value: String,
    val authorizationCode: String?,
)

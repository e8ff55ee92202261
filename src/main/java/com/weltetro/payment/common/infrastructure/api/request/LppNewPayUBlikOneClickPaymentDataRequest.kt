/*
 * Holds code, token and appKey, each optional and null by default, for Moshi's generated adapter.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppNewPayUBlikOneClickPaymentDataRequest(
    val code: String? = null,
    val token: String? = null,
    val appKey: String? = null
)

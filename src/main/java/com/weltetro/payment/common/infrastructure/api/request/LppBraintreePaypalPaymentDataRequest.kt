/*
 * Holds required token and flow strings for a generated Moshi JSON adapter.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppBraintreePaypalPaymentDataRequest(
    val token: String,
    val flow: String
)

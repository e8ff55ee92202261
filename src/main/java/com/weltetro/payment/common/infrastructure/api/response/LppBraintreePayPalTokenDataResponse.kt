/*
 * A PayPal token and email address, both required strings, with a Moshi adapter requested by
 * annotation.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppBraintreePayPalTokenDataResponse(
    val token: String,
    val email: String,
)

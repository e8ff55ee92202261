/*
 * Holds optional saved token lists per provider key; either list defaults to null when its JSON
 * key is missing.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTokensResponse (
  @Json(name = "lpp_newpayu_blikoneclick") val lppNewPayUBlikOneClick: List<LppNewPayUBlikOneClickTokenDataResponse>? = null,
  @Json(name = "lpp_braintree_paypal") val lppBraintreePaypal: List<LppBraintreePayPalTokenDataResponse>? = null)

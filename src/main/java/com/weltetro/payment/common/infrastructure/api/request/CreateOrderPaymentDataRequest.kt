/*
 * Holds payment data for creating an order payment as seven nullable provider sections, each bound
 * by Moshi's @Json to a snake_case key. Every property defaults to null, so any subset of sections
 * can be supplied and the rest stay null.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi pairs this class with
 * CreateOrderPaymentDataRequestJsonAdapter instead of reading it by reflection.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderPaymentDataRequest(
  @Json(name = "lpp_newpayu")
  val lppNewPayU: com.weltetro.payment.common.infrastructure.api.request.LppNewPayUPaymentDataRequest? = null,
  @Json(name = "lpp_newpayu_blikoneclick")
  val lppNewPayUBlikOneClick: com.weltetro.payment.common.infrastructure.api.request.LppNewPayUBlikOneClickPaymentDataRequest? = null,
  @Json(name = "lpp_newpayu_applepay")
  val lppNewPayUApplePay: com.weltetro.payment.common.infrastructure.api.request.LppNewPayUApplePayPaymentDataRequest? = null,
  @Json(name = "lpp_afterpay")
  val lppAfterPay: com.weltetro.payment.common.infrastructure.api.request.LppAfterPayPaymentDataRequest? = null,
  @Json(name = "lpp_klarna")
  val lppKlarna: com.weltetro.payment.common.infrastructure.api.request.LppIxveNexDataRequest? = null,
  @Json(name = "lpp_klarna_slice_it")
  val lppKlarnaSliceIt: com.weltetro.payment.common.infrastructure.api.request.LppKlarnaSliceItPaymentDataRequest? = null,
  @Json(name = "lpp_braintree_paypal")
  val lppBraintreePaypal: com.weltetro.payment.common.infrastructure.api.request.LppBraintreePaypalPaymentDataRequest? = null
)

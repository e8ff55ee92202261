/*
 * Lists pay-by-link options; when payByLinks is not given, it defaults to an empty list.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentMethodsResponse(
  public val payByLinks: List<PayByLinksResponse> = emptyList(),
)

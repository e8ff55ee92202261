/*
 * Holds an order payment status, which is null when missing or JSON null.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrderPaymentStatusResponse(
  public val status: String?,
)

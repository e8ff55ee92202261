/*
 * Pairs order details with their available options; both must be supplied.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrderResponse(
  public val order: OrderDetailsResponse,
  public val availableOptions: List<OrderOptionResponse>,
)

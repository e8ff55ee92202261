/*
 * Describes one pay-by-link option; all six fields are required and non-null, with the amounts
 * stored as whole-number Longs.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PayByLinksResponse(
  public val `value`: String,
  public val name: String,
  public val brandImageUrl: String,
  public val status: String,
  public val minAmount: Long,
  public val maxAmount: Long,
)

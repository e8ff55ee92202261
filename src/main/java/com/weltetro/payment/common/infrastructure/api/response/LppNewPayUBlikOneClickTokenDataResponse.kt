/*
 * Holds a named string value with an optional list of bank references, which is null when absent.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppNewPayUBlikOneClickTokenDataResponse(
  val name: String,
  val value: String,
  val bankApplicationReferences: List<LppNewPayUBlikOneClickTokenBankRefResponse>? = null,
)

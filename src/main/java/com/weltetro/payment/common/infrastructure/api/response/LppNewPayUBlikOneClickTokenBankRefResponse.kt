/*
 * A label and key pair, both required strings, with a Moshi adapter requested by annotation.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LppNewPayUBlikOneClickTokenBankRefResponse(
    val label: String,
    val key: String,
)

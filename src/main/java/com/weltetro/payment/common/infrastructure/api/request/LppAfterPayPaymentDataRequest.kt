package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonClass

/**
 * The pay-later provider's data: the buyer's date of birth, required (written as dateOfBirth).
 */
@JsonClass(generateAdapter = true)
data class LppAfterPayPaymentDataRequest(
    val dateOfBirth: String,
)

/*
 * Describes one payment option; title and disabled are required, while logo and both amount bounds
 * default to null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiPaymentMethod(
    @Json(name = "method") val provider: String?,
    val title: String,
    val logo: String? = null,
    val disabled: Boolean,
    val disabledReason: String?,
    val minAmount: Double? = null,
    val maxAmount: Double? = null
)

/*
 * Holds four required consent flags, read from and written to JSON with Moshi.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiUserConsents(
    val necessaryData: Boolean,
    val functionalPersonalizationData: Boolean,
    val analyticalData: Boolean,
    val promotionData: Boolean,
)

/*
 * Market record with a store id, language, country, label and enabled flag, all non-null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiMarket(
    val storeId: Int,
    val lang: String,
    val country: String,
    val label: String,
    val enabled: Boolean
)

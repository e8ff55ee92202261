package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * values has no element type, so callers must check or cast each element themselves.
 */
@JsonClass(generateAdapter = true)
data class CoreApiProductsFiltersDynamic(
    val title: String,
    val queryKey: String,
    val values: List<*>?
)

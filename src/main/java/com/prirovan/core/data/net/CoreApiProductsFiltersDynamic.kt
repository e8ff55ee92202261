/*
 * A filter group with a title, a query key and an optional list of label and value entries.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiProductsFiltersDynamic(
    val title: String,
    val queryKey: String,
    val values: List<CoreApiProductsFiltersData>?
)

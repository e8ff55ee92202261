/*
 * Holds three required integers, totalCount, limit and offset, read from JSON.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationApi(
    val totalCount: Int,
    val limit: Int,
    val offset: Int,
)

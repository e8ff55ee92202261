/*
 * Returns page: the data array plus meta pagination, renamed via @Json.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnsResponse(
    @Json(name = "data") val returns: List<CoreApiReturn>,
    @Json(name = "meta") val pagination: PaginationApiResponse
)

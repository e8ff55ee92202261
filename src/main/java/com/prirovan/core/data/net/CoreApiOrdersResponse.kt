/*
 * Maps the JSON data array to orders and the meta object to pagination.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrdersResponse(
    @Json(name = "data") val orders: List<CoreApiOrder>,
    @Json(name = "meta") val pagination: PaginationApiResponse
)

package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationApiResponse(
    val pagination: PaginationApi,
)

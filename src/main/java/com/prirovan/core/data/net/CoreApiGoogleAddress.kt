package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Maps the snake_case formatted_address key; both fields must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class CoreApiGoogleAddress(
        val geometry: CoreApiGoogleGeometry,
        @Json(name = "formatted_address") val formattedAddress: String
)

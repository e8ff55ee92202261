/*
 * Holds latitude and longitude as strings, filled from the JSON keys lat and lon.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinatesResponse(
    @Json(name = "lat") val latitude: String,
    @Json(name = "lon") val longitude: String,
)

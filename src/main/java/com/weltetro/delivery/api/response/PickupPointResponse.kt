/*
 * Describes a location with a nested address, map coordinates and a list of opening hours. Note
 * that the JSON key type fills subtype, while courierCode fills type.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPointResponse(
    @Json(name = "id") val pickupPointId: String,
    val address: PickupPointAddressResponse,
    @Json(name = "location") val coordinates: CoordinatesResponse,
    val openings: List<OpeningHoursResponse>,
    val status: String,
    @Json(name = "courierCode") val type: String,
    @Json(name = "type") val subtype: String?,
    val additionalInfo: String?,
)

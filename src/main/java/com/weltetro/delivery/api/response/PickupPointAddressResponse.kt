/*
 * Holds a postal address with contact phone; the JSON keys street and postalCode fill
 * streetWithNumber and postcode, and only phoneNumber may be null.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPointAddressResponse(
    val name: String,
    val secondName: String,
    @Json(name = "street") val streetWithNumber: String,
    @Json(name = "postalCode") val postcode: String,
    val city: String,
    val countryCode: String,
    val phoneNumber: String?,
)

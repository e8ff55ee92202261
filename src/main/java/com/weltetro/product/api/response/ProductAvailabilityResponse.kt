/*
 * Describes a place by postcode, coordinates, opening-hour strings, contact details and name, with
 * two integer stock values, and is read and written through
 * ProductAvailabilityResponseJsonAdapter.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAvailabilityResponse(
    val postcode: String,
    val lat: Double,
    val lon: Double,
    val openHourWeek: String,
    val openHourSaturday: String,
    val openHourSunday: String,
    val phoneNumber: String,
    val email: String,
    val city: String,
    val address: String,
    val name: String,
    val country: String,
    val productStockAmount: Int,
    val stockLevel: Int,
)

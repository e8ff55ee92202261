/*
 * Holds one stationary store record from the API: thirteen required fields with no defaults, read
 * and written by StationaryStoreResponseJsonAdapter.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationaryStoreResponse(
  val name: String,
  val city: String,
  val address: String,
  val country: String,
  val lat: Double,
  val lon: Double,
  val openHourWeek: String,
  val openHourSaturday: String,
  val openHourSunday: String,
  val phoneNumber: String,
  val pickupPoint: String,
  val postcode: String,
  val email: String
)

/*
 * Holds one day of the week with its opening and closing times.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonClass
import java.time.DayOfWeek
import java.time.LocalTime

@JsonClass(generateAdapter = true)
data class OpeningHoursResponse(
    val day: DayOfWeek,
    val open: LocalTime,
    val close: LocalTime,
)

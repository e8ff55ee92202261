/*
 * Moshi model for courier pickup details; every property is non-null, so each of the seven keys
 * must be present.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiReturnCourierInfo(
    val firstName: String,
    val lastName: String,
    val address: String,
    val city: String,
    val postCode: String,
    val country: String,
    val courierDate: LocalDateTime
)

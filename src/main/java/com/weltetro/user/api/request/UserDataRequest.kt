/*
 * Request body for user data, where the name, email and phone fields are required and gender and
 * birth date may be null.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class UserDataRequest(
    @Json(name = "firstname")
    val firstName: String,
    @Json(name = "lastname")
    val lastName: String,
    val gender: String?,
    val email: String,
    val birthDate: LocalDate?,
    val phonePrefix: String,
    val phoneNumber: String
)

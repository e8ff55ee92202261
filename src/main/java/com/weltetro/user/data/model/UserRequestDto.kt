/*
 * Carries user profile fields to send; only gender and birthDate may be null.
 */
package com.weltetro.user.data.model

import java.time.LocalDate

class UserRequestDto(
    val firstName: String,
    val lastName: String,
    val gender: String?,
    val email: String,
    val birthDate: LocalDate?,
    val phonePrefix: String,
    val phoneNumber: String,
)

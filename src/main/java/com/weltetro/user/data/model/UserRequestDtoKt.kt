/*
 * Copies a UserRequestDto field for field into the UserDataRequest API type; nullable gender and
 * birthDate pass through as null.
 */
@file:JvmName("UserRequestDtoKt")

package com.weltetro.user.data.model

import com.weltetro.user.api.request.UserDataRequest

internal fun UserRequestDto.toRequest(): UserDataRequest = UserDataRequest(
    firstName = firstName,
    lastName = lastName,
    gender = gender,
    email = email,
    birthDate = birthDate,
    phonePrefix = phonePrefix,
    phoneNumber = phoneNumber,
)

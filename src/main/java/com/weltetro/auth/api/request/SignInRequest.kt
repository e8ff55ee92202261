/*
 * Moshi-serialized sign-in body with required username and password and an optional token.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
    val username: String,
    val password: String,
    val token: String?
)

/*
 * Sign-up payload serialized by Moshi; the two name properties use the lowercase keys firstname
 * and lastname, and the last three properties may be null.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
    @Json(name = "firstname") val firstName: String,
    @Json(name = "lastname") val lastName: String,
    val email: String,
    val password: String,
    // Версия условий использования и политики конфиденциальности.
    val termsVersion: Int?,
    val privacyPolicyVersion: Int?,
    val token: String?,
) {}

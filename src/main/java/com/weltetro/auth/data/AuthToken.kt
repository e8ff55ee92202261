/*
 * Holds the iat and exp times, role and store id read from JSON, and every property is required
 * and non-null.
 */
package com.weltetro.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "iat")
    val createdAt: Long,
    @Json(name = "exp")
    val expiresAt: Long,
    @Json(name = "role")
    val role: AuthState,
    @Json(name = "storeId")
    val storeId: Int,
) {}

/*
 * Request body carrying a single required token string.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val token: String
)

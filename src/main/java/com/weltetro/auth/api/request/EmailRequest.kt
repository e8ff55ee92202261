/*
 * Moshi-serialized body holding one email string that may be null.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRequest(
    val email: String?
)

/*
 * Holds an agreement's name, version and content, all required and non-null.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementResponse(
    val name: String,
    val version: Int,
    val content: String
)

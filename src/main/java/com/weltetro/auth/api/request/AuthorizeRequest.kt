/*
 * Moshi-serialized body holding a single required integer storeId.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizeRequest(
    val storeId: Int
)

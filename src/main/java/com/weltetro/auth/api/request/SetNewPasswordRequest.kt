/*
 * Moshi-serialized body with a new password, reset token and customer id.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetNewPasswordRequest(
    val newPassword: String,
    val resetToken: String,
    val customerId: Long
)

/*
 * One saved form field: its type name and an optional value.
 */
package com.prirovan.app.domain.user.address.local

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalFormField(
    val type: String,
    val value: String?
)

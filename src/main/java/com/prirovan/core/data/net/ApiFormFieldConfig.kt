/*
 * Describes one form field: required and type are mandatory, and the other six properties are
 * nullable.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFormFieldConfig(
    val required: Boolean,
    val type: String,
    val notBlank: Boolean?,
    val pattern: String?,
    val minLength: Int?,
    val maxLength: Int?,
    val choices: List<Boolean>?,
    val notNull: Boolean?,
)

/*
 * Holds a form's visibility flag and its field configs keyed by string.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFormConfig(
    val visible: Boolean,
    val fields: Map<String, ApiFormFieldConfig>,
)

/*
 * A pair of light and dark strings, both required in JSON.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryStyleResponse(
    val light: String,
    val dark: String
)

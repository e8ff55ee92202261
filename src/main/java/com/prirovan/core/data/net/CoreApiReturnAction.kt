/*
 * Moshi model whose single property is read from JSON key "name".
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnAction(
    @Json(name = "name")
    val type: String
)

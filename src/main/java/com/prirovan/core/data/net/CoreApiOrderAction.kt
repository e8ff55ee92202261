/*
 * Order action whose JSON "name" key becomes type, with an optional list of links.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderAction(
    @Json(name = "name") val type: String,
    val links: List<String>?
)

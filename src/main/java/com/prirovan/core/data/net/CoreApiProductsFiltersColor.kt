/*
 * A filter color option with a required label and value and an optional id.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiProductsFiltersColor(
    val label: String,
    val value: String,
    val id: String?
)

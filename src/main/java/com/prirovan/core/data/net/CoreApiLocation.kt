/*
 * Location record whose four fields are all non-null and have no defaults.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiLocation(
    val id: Int,
    val name: String,
    val regionId: Int,
    val postalCode: String
)

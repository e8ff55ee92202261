/*
 * A region with an integer id and a name.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiRegion(
    val id: Int,
    val name: String
)

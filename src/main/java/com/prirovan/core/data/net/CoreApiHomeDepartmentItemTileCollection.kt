/*
 * One collection entry of a tile; id, name and photo are required, and externalLink is optional.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiHomeDepartmentItemTileCollection(
    val id: Long,
    val name: String,
    val photo: String,
    val externalLink: String?,
)

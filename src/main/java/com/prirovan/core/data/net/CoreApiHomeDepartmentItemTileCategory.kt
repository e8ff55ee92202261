/*
 * One category entry of a tile; id and name are required.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiHomeDepartmentItemTileCategory(
    val id: Long,
    val name: String,
    val thumbnail: String?,
)

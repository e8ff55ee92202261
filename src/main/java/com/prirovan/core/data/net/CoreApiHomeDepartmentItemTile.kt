/*
 * Holds one home department tile as read from JSON; type and displaySize are its only required
 * fields, and CoreApiHomeDepartmentItemTileJsonAdapter reads and writes it.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiHomeDepartmentItemTile(
    val type: String,
    val name: String?,
    val categories: List<CoreApiHomeDepartmentItemTileCategory>?,
    val collections: List<CoreApiHomeDepartmentItemTileCollection>?,
    val backgroundColorDark: String?,
    val backgroundColorLight: String?,
    val secondName: String?,
    val displaySize: String,
    val productId: String?,
    val externalUrl: String?,
    val dashboardSectionOrder: Int?,
)

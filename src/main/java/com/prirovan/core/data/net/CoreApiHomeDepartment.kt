/*
 * Describes a home department by name and its list of items, which JSON carries under the key
 * "settings".
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CoreApiHomeDepartment(
  public val name: String,
  @Json(name = "settings")
  public val items: List<CoreApiHomeDepartmentItem>,
)

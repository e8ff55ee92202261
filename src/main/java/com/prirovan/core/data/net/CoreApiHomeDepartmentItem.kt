/*
 * Holds one home department item; categoryId, categoryImage, categoryName and tile are required,
 * while the other eight properties, the products list among them, may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CoreApiHomeDepartmentItem(
  public val categoryId: Long,
  public val dashboardId: Long?,
  public val categoryImage: String,
  public val categoryName: String,
  public val secondImage: String?,
  public val secondImageRedirectUrl: String?,
  public val secondImageRedirectName: String?,
  public val secondCategoryId: Long?,
  public val occasionalMessage: String?,
  public val redirectUrlMoreButton: String?,
  public val products: List<CoreApiDashboardProduct>?,
  public val tile: CoreApiHomeDepartmentItemTile,
)

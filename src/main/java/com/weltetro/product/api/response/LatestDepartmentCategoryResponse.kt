/*
 * Holds one department category: a required name and id, an optional distinctName that defaults to
 * null, and a nullable subcategory list.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestDepartmentCategoryResponse(
    val name: String,
    val distinctName: String? = null,
    val categoryId: Long,
    val subcategories: List<SubcategoryResponse>?,
)

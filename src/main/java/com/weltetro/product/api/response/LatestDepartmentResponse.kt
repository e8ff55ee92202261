/*
 * Describes one department: a required name, an optional distinctName defaulting to null, and a
 * nullable list of categories.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestDepartmentResponse(
    val name: String,
    val distinctName: String? = null,
    val items: List<LatestDepartmentCategoryResponse>?,
)

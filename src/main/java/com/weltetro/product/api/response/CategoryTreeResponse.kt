/*
 * Holds one category tree node as read from JSON, with optional nested child nodes.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryTreeResponse(
    val id: Long,
    val name: String,
    val externalLink: String?,
    val style: CategoryStyleResponse?,
    val categories: List<CategoryTreeResponse>?,
)

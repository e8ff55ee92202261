/*
 * A category tree node with required id, name, type and level, plus optional media, link and child
 * nodes.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendedCategoryTreeResponse(
    val id: Long,
    val name: String,
    val type: String,
    val level: Int,
    val menuImage: String?,
    val menuIcon: String?,
    val externalLink: String?,
    val categories: List<ExtendedCategoryTreeResponse>?,
)

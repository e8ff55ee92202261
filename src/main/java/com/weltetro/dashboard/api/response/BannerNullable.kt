/*
 * Describes one banner whose every field, including id, redirect target, colours, size and
 * departments, may be null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerNullable(
    val id: Long?,
    val text: String?,
    val url: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val size: String?,
    val departments: List<String>?
)

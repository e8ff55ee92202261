/*
 * Describes one help category; the subjects list comes from the JSON key sections, not subjects.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiHelpDeskSection(
    val helpCategoryId: Int,
    val title: String,
    val thumbnail: String,
    @Json(name = "sections") val subjects: List<CoreApiHelpDeskSubject>,
    val isVisible: Boolean
)

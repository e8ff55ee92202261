/*
 * Data class decoded from JSON, in which all three fields are required and non-null.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoResponse(
    val filePath: String,
    val position: Int,
    val size: String
)

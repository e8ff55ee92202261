/*
 * Models one contact subject: a required JSON "id" read as subjectId, and a required title.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiContactSubject(
   @Json(name = "id") val subjectId: Long,
   val title: String
)

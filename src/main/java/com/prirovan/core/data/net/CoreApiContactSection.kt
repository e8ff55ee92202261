/*
 * Models one contact section from JSON, where id, title and type are required and the other four
 * fields may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiContactSection(
   @Json(name = "id") val contactId: Long,
   val title: String,
   val type: String,
   val phoneNumber: String?,
   val icon: String?,
   val content: String?,
   val subjects: List<CoreApiContactSubject>?
)

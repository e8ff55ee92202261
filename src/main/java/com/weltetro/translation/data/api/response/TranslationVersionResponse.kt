/*
 * Moshi-generated model carrying only a translation version, which is null when the JSON omits it.
 */
package com.weltetro.translation.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationVersionResponse(
    @Json(name = "translation_version")
    val translationVersion : Int?
)

/*
 * Moshi-generated model of a translation payload with language, version, single strings by key and
 * nested plural maps.
 */
package com.weltetro.translation.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so absent keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class TranslationResponse(

    @Json(name = "translation_language")
    val translationLanguage : String?,

    @Json(name = "translation_version")
    val translationVersion : Int?,

    @Json(name = "single_values")
    val single : Map<String, String>?,

    @Json(name = "plural_values")
    val plural : Map<String, Map<String, String>>?
)

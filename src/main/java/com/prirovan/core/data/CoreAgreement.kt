/*
 * Agreement of a given type and version with its text, read through Moshi.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreAgreement(
    val name: CoreAgreementType,
    val version: Int,
    val content: String
)

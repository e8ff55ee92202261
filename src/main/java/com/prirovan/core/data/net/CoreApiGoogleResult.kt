/*
 * Holds a status string and the list of decoded addresses.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiGoogleResult(
    val status: String,
    val results: List<CoreApiGoogleAddress>
)

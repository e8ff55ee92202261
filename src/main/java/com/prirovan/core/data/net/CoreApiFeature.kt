/*
 * Pairs a feature name with whether that feature is available.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiFeature(
        val name: String,
        val available: Boolean
)

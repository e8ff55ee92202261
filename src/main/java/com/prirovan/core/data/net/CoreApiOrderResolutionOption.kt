/*
 * A data class that pairs a required Int value with a String label for Moshi JSON.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderResolutionOption(
	val value: Int,
	val label: String,
)

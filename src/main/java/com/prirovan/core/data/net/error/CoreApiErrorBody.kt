/*
 * Holds a parsed error body: a numeric status, three text fields and a string list.
 */
package com.prirovan.core.data.net.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoreApiErrorBody(
        val statusCode: Int,
        val error: String,
        val message: String,
        val code: String,
        val data: List<String>
)

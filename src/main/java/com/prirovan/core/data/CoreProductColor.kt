/*
 * Color variant with three required strings, converted to JSON by CoreProductColorJsonAdapter and
 * Java-serializable.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CoreProductColor(
    val name: String,
    val photo: String,
    val cssName: String
) : Serializable

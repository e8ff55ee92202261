/*
 * Links a product id and sku to one CoreProductColor; all three fields are required in JSON.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CoreProductColorOption(
    val productId: Long,
    val sku: String,
    val color: CoreProductColor
) : Serializable

/*
 * One row with a key, a name and its list of values, all required by Moshi.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSizeTableRowResponse(
    val key: String,
    val name: String,
    val values: List<String>
)

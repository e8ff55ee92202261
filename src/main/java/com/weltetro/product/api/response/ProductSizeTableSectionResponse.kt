/*
 * Models one named size table section: an optional image plus its list of rows.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSizeTableSectionResponse(
    val name: String,
    val image: String?,
    val rows: List<ProductSizeTableRowResponse>
)

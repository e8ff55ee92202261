package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and tables holds sections that their own adapter reads.
 */
@JsonClass(generateAdapter = true)
data class ProductSizeTableContentResponse(
  val title: String,
  val tables: List<ProductSizeTableSectionResponse>,
)

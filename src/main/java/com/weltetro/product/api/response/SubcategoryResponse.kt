/*
 * Subcategory made of a numeric id and a name.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcategoryResponse(
  val id: Long,
  val name: String
)

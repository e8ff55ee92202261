package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

/**
 * Only id is required, and url and content may each be null or absent.
 */
@JsonClass(generateAdapter = true)
data class ProductSizeTableResponse(
    val id : Int,
    val url : String?,
    val content: ProductSizeTableContentResponse?,
)

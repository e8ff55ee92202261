package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this through ProductSizeResponseJsonAdapter, and only sku may be null or
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ProductSizeResponse(
    val productId : Long,
    val sizeName: String,
    val sizeId : Int,
    val isAvailable : Boolean,
    val sku: String?,
)

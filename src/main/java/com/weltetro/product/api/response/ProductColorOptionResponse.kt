/*
 * Pairs a product id and sku with one nested ProductColorResponse.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductColorOptionResponse(

    val productId: Long,

    val sku: String,

    val color: ProductColorResponse,
)

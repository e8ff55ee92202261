/*
 * A page of products for one category, along with the total product count.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryProductsResponse(
    val categoryId: Int,
    val productsTotalAmount: Int,
    val products: List<ShopProductResponse>
)

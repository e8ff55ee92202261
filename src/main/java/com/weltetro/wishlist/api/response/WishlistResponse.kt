/*
 * Wishlist payload: a product count and its product list, both required.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistResponse(
    val productsTotalAmount: Int,
    val products: List<WishlistProductResponse>
)

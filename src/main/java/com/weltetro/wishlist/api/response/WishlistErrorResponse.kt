/*
 * Error body whose single required code field Moshi reads.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistErrorResponse(
    val code: String
)

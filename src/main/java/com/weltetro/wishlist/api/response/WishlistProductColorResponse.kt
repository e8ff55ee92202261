/*
 * Moshi reads name, photo and cssName, all three required, non-null strings.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistProductColorResponse(
    val name: String,
    val photo: String,
    val cssName: String
)

/*
 * Holds one Long productId, and @JsonClass(generateAdapter = true) ties it to a Moshi adapter.
 */
package com.weltetro.wishlist.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AddToWishlistRequest(
  public val productId: Long,
)

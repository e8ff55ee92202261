/*
 * Request body listing product ids, which Moshi writes as a JSON array of numbers.
 */
package com.weltetro.wishlist.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AddToWishlistMultipleRequest(
  public val productIds: List<Long>,
)

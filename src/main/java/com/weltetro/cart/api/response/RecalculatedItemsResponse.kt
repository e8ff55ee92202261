/*
 * Carries recalculated cart products split into updated and removed lists, and either list may be
 * null.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecalculatedItemsResponse(
  public val updatedItems: List<RecalculatedProductResponse>?,
  public val removedItems: List<RecalculatedProductResponse>?,
)

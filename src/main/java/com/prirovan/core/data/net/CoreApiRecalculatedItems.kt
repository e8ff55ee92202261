/*
 * Lists of updated items and removed items; either list may be absent.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiRecalculatedItems(
    val updatedItems: List<CoreApiRecalculatedProduct>?,
    val removedItems: List<CoreApiRecalculatedProduct>?
)

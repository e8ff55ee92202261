/*
 * Identifies one recalculated item by a numeric id and a sku.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiRecalculatedProduct(
    val itemId: Long,
    val sku: String
)

/*
 * Describes one product in a return, with its requested and approved quantities, status, refund
 * and color. Only resolution and minQty may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, minQty falls back to its null default when its key is absent, while
 * the non-null fields without defaults must be present.
 */
@JsonClass(generateAdapter = true)
data class CoreApiReturnProduct(val id: Int,
                                         val orderItemId: Int,
                                         val productDescription: String,
                                         val productSku: String,
                                         val qtyRequested: Int,
                                         val qtyApproved: Int,
                                         val qtyByStatus: Int,
                                         val resolution: String?,
                                         val status: String,
                                         val size: String,
                                         val firstPhoto: String,
                                         val refund: CoreApiReturnItemRefund,
                                         val color: CoreApiProductColor,
                                         val minQty: Int? = null) {
}

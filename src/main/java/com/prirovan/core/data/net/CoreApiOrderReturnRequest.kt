/*
 * Request body for submitting an order return: the return method, the order, optional refund and
 * courier details, and the returned items.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderReturnRequest(
    val returnMethodId: String,
    val orderId: String,
    val comment: String?,
    val bankAccount: String?,
    val bankOwner: String?,
    val courier: CoreApiOrderReturnRequestCourier?,
    val items: List<CoreApiOrderReturnRequestItem>
)

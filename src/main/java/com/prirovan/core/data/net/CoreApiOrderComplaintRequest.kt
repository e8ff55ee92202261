/*
 * Carries a complaint submission: return method and order ids, optional comment, bank and courier
 * details, and items.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderComplaintRequest(
    val returnMethodId: String,
    val orderId: String,
    val comment: String?,
    val bankAccount: String?,
    val bankOwner: String?,
    val courier: CoreApiOrderReturnRequestCourier?,
    val items: List<CoreApiOrderComplaintRequestItem>
)

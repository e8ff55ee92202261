/*
 * Holds bank details for a return. The three strings may be null, and inheritedFromOrder is
 * required.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnPaymentInfo(
		val bankAccount: String?,
		val bankOwner: String?,
		val bic: String?,
		val inheritedFromOrder: Boolean) {
}

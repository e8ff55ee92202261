/*
 * Holds the payment figures of a return method. Only orderShippingCost may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi use the generated CoreApiReturnMethodPaymentJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CoreApiReturnMethodPayment(val isPaid: Boolean,
                                               val paidRmaCost: Double,
                                               val returnRequestedCost: Double,
                                               val orderShippingCost: Double?,
                                               val returnTotal: Double) {
}

/*
 * Holds a return method's method, name, logo and payment, all required, for Moshi's generated
 * adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnMethod(
    val method: String,
    val name: String,
    val logo: String,
    val payment: CoreApiReturnMethodPayment
)

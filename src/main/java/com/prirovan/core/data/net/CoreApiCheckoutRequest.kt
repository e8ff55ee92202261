/*
 * Checkout request body. Two properties are stored under different JSON key names, deliveryMethod
 * and paymentMethod, through @Json.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCheckoutRequest(
    @Json(name = "deliveryMethod") val deliveryMethodApiValue: String,
    @Json(name = "paymentMethod") val paymentProvider: String,
    val addresses: CoreApiCustomerSingleAddressesRequest,
)

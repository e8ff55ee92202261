/*
 * Checkout starting data: the cart plus its delivery methods, both required.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCheckoutInitialData(
    val cart: CoreApiCart,
    val deliveryMethods: List<CoreApiDeliveryMethod>,
)

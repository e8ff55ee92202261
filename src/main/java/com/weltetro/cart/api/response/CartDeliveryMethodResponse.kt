/*
 * Holds one delivery option for a cart. When parsed, the nullable fields may be absent, and a
 * missing logo defaults to null.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartDeliveryMethodResponse(
    val title: String,
    val method: String,
    val price: Double,
    val nonFreeShippingPrice: Double,
    val freeShippingSubtotal: Double?,
    val description: String,
    val alternativePrices: DeliveryMethodAlternativePricesResponse?,
    val logo: String? = null
)

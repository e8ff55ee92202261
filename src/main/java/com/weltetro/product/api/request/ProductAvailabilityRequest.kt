/*
 * Holds a product id, an email and an acceptance flag for JSON requests.
 */
package com.weltetro.product.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAvailabilityRequest(
    val productId: Long,
    val email: String,
    val isAccepted: Boolean
)

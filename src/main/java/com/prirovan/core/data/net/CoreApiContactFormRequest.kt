/*
 * Contact form payload; only orderId may be null, and subject is numeric.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiContactFormRequest(
    val name: String,
    val email: String,
    val subject: Long,
    val content: String,
    val orderId: String?,
)

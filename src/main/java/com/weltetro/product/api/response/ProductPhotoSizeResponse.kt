/*
 * Three required image strings read by Moshi: small, medium and original.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPhotoSizeResponse(
    val small: String,
    val medium: String,
    val original: String
)

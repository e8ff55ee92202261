/*
 * Wraps one required sizes object, so parsing fails when sizes is absent.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPhotoResponse(
    val sizes: ProductPhotoSizeResponse
)

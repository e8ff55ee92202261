/*
 * Groups up to five optional instruction items. Each is null when its key is absent or null in the
 * JSON.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInstructionResponse(
    val preservation: ProductInstructionItemResponse?,
    val washing: ProductInstructionItemResponse?,
    val drying: ProductInstructionItemResponse?,
    val bleaching: ProductInstructionItemResponse?,
    val ironing: ProductInstructionItemResponse?
)

/*
 * Models standard and mobile unit prices, each raw and formatted, plus a measurement unit.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductUnitPrices(
    val unitPrice: Double,
    val formattedUnitPrice: String,
    val mobileUnitPrice: Double,
    val formattedMobileUnitPrice: String,
    val measurementUnit: String
)

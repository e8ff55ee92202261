/*
 * Holds the optional price, color, size and feature filters for a category's products, with a
 * Moshi adapter generated for it.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCategoryProductsFilters(
    val priceFrom: Double?,
    val priceTo: Double?,
    val colors: List<CoreApiProductsFiltersColor>?,
    val sizes: List<CoreApiProductsFiltersData>?,
    val featureTypeFeatures: List<CoreApiProductsFiltersDynamic>?,
    val alternativePricesExchangeRate: CoreApiAlternativePricesExchangeRate? = null,
)

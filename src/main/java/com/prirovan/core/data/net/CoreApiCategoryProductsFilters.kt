package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * Every field may be absent; only the exchange rate declares a default.
 */
@JsonClass(generateAdapter = true)
data class CoreApiCategoryProductsFilters(
    val priceFrom: Double?,
    val priceTo: Double?,
    val colors: List<CoreApiFilterColor>?,
    val sizes: List<CoreApiFilterSize>?,
    val featureTypeFeatures: List<CoreApiCategoryFeature>?,
    val alternativePricesExchangeRate: CoreApiAlternativePricesExchangeRate? = null,
)
